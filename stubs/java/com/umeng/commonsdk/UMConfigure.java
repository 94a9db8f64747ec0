// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK; the served com.umeng.sdk:common jar fails JVM
// bytecode verification): init keeps the app key and reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }
}
