/*
 * Reads the app's own version code and name from the package manager, falling back to 0 or "" when
 * the lookup fails. It also downloads an update APK through the system DownloadManager.
 * downloadApk enqueues the request and registers a receiver on the application context. That
 * receiver waits for the completion broadcast carrying this download's id, unregisters itself, and
 * then opens the installer on the downloaded file or shows a failure toast.
 */
package com.tn.omg.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * 版本信息与新版本下载
 */
public class VersionHelper {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
            return null;
        }
    }

    /**
     * 版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名称，取不到时为""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 用系统下载器下载新版本安装包到下载目录，通知栏显示进度，下载完成后打开安装界面
     *
     * @param filePath 安装包地址
     * @param fileName 保存的文件名
     */
    public static void downloadApk(Context context, String filePath, String fileName) {
        // The application context is used so the receiver and the installer start do not depend on
        // the calling screen.
        final Context appContext = context.getApplicationContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // This id is how the receiver tells this download apart from others finishing at the same
        // time.
        final long downloadId = manager.enqueue(request);
        T.l("开始下载新版本");

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of -1 means a broadcast without an id is ignored as well.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregisters on the first matching broadcast, so the receiver handles exactly one
                // completion and is not registered any longer.
                appContext.unregisterReceiver(this);
                // Null when the download did not succeed or its file is no longer there.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    T.l("下载失败，请稍后重试");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is required to start an activity from a non-activity context, and the
                // read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion broadcast comes from the system's download app, so from API 33 the
        // receiver has to be registered as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
