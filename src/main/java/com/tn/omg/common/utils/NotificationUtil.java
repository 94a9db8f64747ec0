/*
 * Posts push notices through one channel and one shared notify method. The two public methods only
 * choose the text and the notification id. That id is also the PendingIntent request code, so
 * notifications with different ids keep separate intents and extras.
 */
package com.tn.omg.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tn.omg.common.R;
import com.tn.omg.common.model.push.Notice;

/**
 * 推送消息通知栏工具类
 * <p>
 * Tapping a notification opens the app's launcher activity (MainActivity) with the notice as JSON
 * in the "extraMap" extra, which MainActivity turns into the page for the notice type.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "omg_notice";
    private static final String CHANNEL_NAME = "消息通知";

    /**
     * 显示推送消息：标题 + 摘要（没有摘要时显示内容）。同一类型的消息共用一个通知，新消息替换旧消息
     */
    public static void showPush(Context context, Notice notice) {
        // An empty brief falls back to the content. The type is used as the id, so a newer notice
        // of the same type replaces the older one, and FLAG_UPDATE_CURRENT gives its intent the
        // newest notice.
        String text = TextUtils.isEmpty(notice.getBrief()) ? notice.getContent() : notice.getBrief();
        notify(context, notice, notice.getTitle(), text, notice.getType());
    }

    /**
     * 显示订单状态类消息（内容是订单号，不直接显示）：每条消息单独一个通知，互不替换
     */
    public static void showPushDifferent(Context context, Notice notice) {
        // Casting the millisecond clock to int keeps its low 32 bits, which gives a new id for
        // calls made in different milliseconds.
        notify(context, notice, notice.getTitle(), "点击查看详情", (int) System.currentTimeMillis());
    }

    private static void notify(Context context, Notice notice, String title, String text, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating the same channel id again does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With SINGLE_TOP, a launcher activity that is already on top receives the intent in
        // onNewIntent instead of being started again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extraMap", JsonUtil.toJson(notice));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23 and is required from API 31.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        manager.notify(notifyId, builder.build());
    }
}
