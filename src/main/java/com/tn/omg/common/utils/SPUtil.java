package com.tn.omg.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tn.omg.common.AppContext;

import java.util.List;

/**
 * SharedPreferences工具类
 * <p>
 * Everything lives in one preferences file of the application context. Objects and lists are
 * stored as their JSON text (JsonUtil) under the key, so a class read back needs a no-argument
 * constructor and getters/setters for its fields. Missing keys read as false, 0, "" or null as
 * noted on each getter.
 */
public class SPUtil {

    private static final String FILE_NAME = "omg_share_data";

    private static SharedPreferences getSp() {
        return AppContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * @return "" when nothing was saved under the key
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * @return 0 when nothing was saved under the key
     */
    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    /**
     * @return 0 when nothing was saved under the key
     */
    public static long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * @return false when nothing was saved under the key
     */
    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    /**
     * 保存对象或列表：以JSON字符串保存，obj为null时清除该key
     */
    public static void saveObjToShare(String key, Object obj) {
        if (obj == null) {
            getSp().edit().remove(key).apply();
        } else {
            getSp().edit().putString(key, JsonUtil.toJson(obj)).apply();
        }
    }

    /**
     * 读取对象
     *
     * @return null when nothing was saved under the key or the text does not parse as cls
     */
    public static <T> T getObjFromShare(String key, Class<T> cls) {
        String json = getSp().getString(key, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        return JsonUtil.toObject(json, cls);
    }

    /**
     * 读取列表
     *
     * @return null when nothing was saved under the key or the text is not a JSON array of cls
     */
    public static <T> List<T> getListFromShare(String key, Class<T> cls) {
        String json = getSp().getString(key, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        return JsonUtil.toList(json, cls);
    }
}
