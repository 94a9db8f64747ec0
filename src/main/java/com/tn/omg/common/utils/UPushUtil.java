/*
 * Holds push-related constants and helpers for received notices. saveNotice stores a notice's
 * formatted form through the notice database service. showNotification picks the notification
 * style by notice type, and sendNoticeBroadcast posts a NoticeReceiveEvent on the default EventBus
 * so subscribers learn the notice type. addAlias and removeAlias log the alias they receive.
 */
package com.tn.omg.common.utils;

import android.content.Context;

import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.model.push.Notice;

import org.greenrobot.eventbus.EventBus;

/**
 * 友盟推送操作类
 */
public class UPushUtil {

    public static final String MERCHANT_TAG = "MERCHANT_TAG";
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String SECRET = "YOUR_UMENG_SECRET";
    private static NetUtil.OnNetStatusChangeListener onNetStatusChangeListener;
    private static final String ALIAS_TYPE = "OMG_USER";
    private static boolean changeIsSuccess = true;

    public static void init(){
    }

    public static void addAlias(String alias){
        L.v("addAlias - " + alias);
    }

    public static void removeAlias(String alias){
        L.v("removeAlias - " + alias);
    }

    public static void addTag(String tagType) {
    }

    public static void deleteTag(String tagType) {
    }

    private static void initMessageHandler(){
    }

    private static void saveNotice(Notice notice){
        NoticeService pmService= DbUtil.getNoticeService();
        pmService.save(notice.format());
    }

    private static void showNotification(Context context,Notice notice){
        // Type 5 uses showPushDifferent; every other type uses showPush.
        if (notice.getType()!= 5){
            NotificationUtil.showPush(context,notice);
        }else{
            NotificationUtil.showPushDifferent(context,notice);
        }
    }

    private static void sendNoticeBroadcast(int noticeType){
        EventBus.getDefault().post(new NoticeReceiveEvent(noticeType));
    }
}
