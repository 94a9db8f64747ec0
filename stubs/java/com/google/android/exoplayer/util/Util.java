// Stand-in for com.google.android.exoplayer.util.Util (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): the device's API level and the player's User-Agent.
package com.google.android.exoplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** "appName/versionName (Linux;Android release)". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
