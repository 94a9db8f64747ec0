/*
 * Collects GET parameters in insertion order in a LinkedHashMap for later URL building.
 */
package com.tn.omg.common.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET 请求的参数，由 HttpHelper 拼接成 "?key=value&..."，顺序与放入的顺序一致。
 * 值按 UTF-8 做 URL 编码，null 拼出 "null"。
 */
public class RequestUrlParams {

    /**
     * LinkedHashMap keeps the first insertion position of each key; putting the same key again
     * replaces its value but keeps its place.
     */
    private Map<String, Object> urlParams = new LinkedHashMap<>();

    public RequestUrlParams() {
    }

    /**
     * Shorthand for an empty instance followed by one put.
     */
    public RequestUrlParams(String key, Object value) {
        put(key, value);
    }

    public void put(String key, Object value) {
        urlParams.put(key, value);
    }

    /**
     * Returns the live map, so changes made through it change these parameters.
     */
    public Map<String, Object> getUrlParams() {
        return urlParams;
    }

    /**
     * Lets callers skip appending a query string when nothing was added.
     */
    public boolean isNotEmpty() {
        return !urlParams.isEmpty();
    }
}
