/*
 * Reads the active network from ConnectivityManager on each call and turns it into yes/no checks
 * or one of three type codes; a missing service or no active network counts as no connection.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetUtil {

    /** 无网络 */
    public static final int NETWORK_NONE = 0;
    /** WIFI */
    public static final int NETWORK_WIFI = 1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 2;

    /**
     * 网络状态变化监听
     */
    public interface OnNetStatusChangeListener {
        void onNetStatusChange(int networkType);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有网络连接（已连接或正在连接）
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is still connecting counts here but not in isNetworkAvailable.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 网络是否可用（已连接，可以传输数据）
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * 当前网络类型
     *
     * @return NETWORK_NONE 无网络，NETWORK_WIFI WIFI，NETWORK_MOBILE 移动网络及其他
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected network that is not TYPE_WIFI, such as Ethernet, is reported as
        // NETWORK_MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
