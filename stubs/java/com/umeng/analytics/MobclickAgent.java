// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK; the served com.umeng.sdk:analytics jar fails
// JVM bytecode verification): page and session statistics are accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
