/*
 * Converts between JSON text and Java objects: serialization and typed parsing use fastjson,
 * single-key lookups use org.json, and one untyped parse uses Gson. Every method except
 * JSONToObject catches errors and returns a fallback instead of throwing.
 */
package com.tn.omg.common.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static String TAG = "FastJson";

    public static String toJson(Object object) {
        // 将实体类或数组转换json
        String json = "";
        // Serialization failures are swallowed silently, so callers get an empty string instead of
        // an exception.
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * 将json转换成实体类或者数组
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T toObject(String json, Class<T> cls) {
        T object = null;
        try {
            // On a parse failure the exception is logged and null is returned.
            object = JSON.parseObject(json, cls);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }

        return object;
    }

    /**
     * 将数组json转换成List
     *
     * @param jsonArray
     * @param cls
     * @return
     */
    public static <T> List<T> toList(String jsonArray, Class<T> cls) {
        List<T> objects = null;
        try {
            objects = JSON.parseArray(jsonArray, cls);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }

        return objects;
    }

    // jsonObject
    public static String getString(String json, String key) {
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException for an absent key, so a missing key and malformed
            // input both give null.
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            L.e(TAG, e.toString());
        }

        return value;
    }

    //json数据转实体
    public static Object JSONToObject(String data, Class beanClass){
        // Gson parse errors are not caught here and reach the caller; a new Gson is built on each
        // call.
        Gson gson = new Gson();
        Object res = gson.fromJson(data,beanClass);
        return res;
    }


}
