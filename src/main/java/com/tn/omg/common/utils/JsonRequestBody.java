/*
 * Builds an OkHttp request body tagged with the JSON media type, whose text is the map serialized
 * by JsonUtil.toJson, or "{}" when the map is null.
 */
package com.tn.omg.common.utils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把 Map 转成 JSON 请求体（application/json; charset=utf-8）。map 为 null 时发送空对象 "{}"。
 */
public class JsonRequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createJsonBody(Map<String, Object> params) {
        String json = params == null ? "{}" : JsonUtil.toJson(params);
        return RequestBody.create(JSON, json);
    }
}
