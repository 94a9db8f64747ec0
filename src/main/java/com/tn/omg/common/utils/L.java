package com.tn.omg.common.utils;

import android.util.Log;

/**
 * 日志工具类
 * <p>
 * The level is chosen once at start by initLevel(SystemConstants.MODE): the test and local
 * environments (MODE &lt;= 0) print everything, the online one only errors. Objects are printed
 * through String.valueOf, so null prints as "null".
 */
public class L {

    private static final String TAG = "OMG";

    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int ERROR = 3;

    /**
     * Messages below this level are dropped. Until initLevel runs everything is printed.
     */
    private static int level = VERBOSE;

    /**
     * 根据环境标识设置日志级别
     *
     * @param mode 环境标识，见 Urls.initUrls：0 及负数为测试/本地环境，其他为线上
     */
    public static void initLevel(int mode) {
        level = mode <= 0 ? VERBOSE : ERROR;
    }

    public static void v(Object msg) {
        v(TAG, msg);
    }

    public static void v(String tag, Object msg) {
        if (level <= VERBOSE) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (level <= DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (level <= ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
