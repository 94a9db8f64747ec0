/*
 * Registers the device with Alibaba Cloud Push, manages the tag and alias the device is addressed
 * by, and turns incoming notices into local effects. Once registration succeeds, it unbinds and
 * rebinds the tag, removes the alias saved from a previous run and adds one for the stored user.
 * The SDK aliases are SystemConstants.SYSTEM_KEY plus the user id, while SPUtil keeps only the raw
 * id under "Alias". handlerNotice branches on the notice type to save the notice, notify and post
 * EventBus events. Static fields carry the current alias and tag arrays between these methods and
 * their callbacks.
 */
package com.tn.omg.common.alipush;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class AliPushUtils {
    /**
     * Holds the alias most recently built by addAlias/removeAlias and by removeAliasForStart. The
     * async callbacks read these fields when they log, so a later call can change the value that
     * gets logged.
     */
    static String Alias, Alias_REMOVE;
    /**
     * These arrays go straight to the SDK. bindTag rewrites TAG[0] in place, and unBindTag copies
     * TAG[0] into TAG_REMOVE.
     */
    static String[] TAG = new String[]{"USER"};
    static String[] TAG_REMOVE = new String[]{"USER"};

    public static void initCloudChannel(final Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                L.d("init cloudchannel success");
                L.v("cloudPushService.getDeviceId():" + pushService.getDeviceId());
                // After registration, the tag is unbound and bound again, the alias from the last
                // run is removed, and then the current user's alias is added. Each SDK call
                // reports back through its own callback.
                unBindTag(null);
                bindTag(null);
                if(!TextUtils.isEmpty(SPUtil.getString("Alias"))) {
                    removeAliasForStart(SPUtil.getString("Alias"));
                }
                // If no user is stored, no alias is added here.
                if(AppContext.getUser_2() != null) {
                    addAlias(AppContext.getUser_2().getId() + "");
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                L.d("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public static void addAlias(String userId) {
        // For example, with SYSTEM_KEY "K" and id 42, the SDK gets "K42", but SPUtil saves just
        // "42" for removeAliasForStart on the next launch.
        Alias = SystemConstants.SYSTEM_KEY + userId;
        SPUtil.saveString("Alias", userId);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.addAlias(Alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                L.v("addAlias："+Alias);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    public static void bindTag(String userId) {
        // Prefixes SYSTEM_KEY onto the current TAG[0] in place. The result is both what the SDK
        // binds and what unBindTag later copies.
        TAG[0] = SystemConstants.SYSTEM_KEY + TAG[0];
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // userId goes to the SDK as the alias argument of the bind. initCloudChannel passes null.
        pushService.bindTag(CloudPushService.DEVICE_TARGET, TAG, userId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                L.v("bindTag  onSuccess " + TAG[0]);
            }

            @Override
            public void onFailed(String s, String s1) {
                L.v("onFailed:"+s+"~"+s1);
            }
        });
    }

    public static void unBindTag(String userId) {
        // TAG_REMOVE gets the current value of TAG[0], so it names whatever tag bindTag produced
        // last.
        if(SystemConstants.SYSTEM_KEY.equals(""))
            TAG_REMOVE[0] = "" + TAG[0];
        else
            TAG_REMOVE[0] = "" + TAG[0];

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindTag(CloudPushService.DEVICE_TARGET, TAG_REMOVE, userId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                L.v("unbindTag  onSuccess " + TAG_REMOVE[0]);
            }

            @Override
            public void onFailed(String s, String s1) {
                L.v("onFailed:"+s+"~"+s1);
            }
        });
    }

    /**
     * 启动时移除老的别名
     * @param userId
     */
    public static void removeAliasForStart(String userId) {
        // The saved raw id is turned into the alias to remove. For example, a saved id of 42 gives
        // "TEST_42" when SYSTEM_KEY is empty and "42" otherwise.
        if(SystemConstants.SYSTEM_KEY.equals(""))
            Alias_REMOVE = "TEST_"+userId;
        else
            Alias_REMOVE = "" + userId;

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.removeAlias(Alias_REMOVE, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                L.v("removeAliasForStart："+Alias_REMOVE);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 手动移除老的别名
     * @param userId
     */
    public static void removeAlias(String userId) {
        // Builds the alias the same way addAlias does, so the same id removes what addAlias added.
        // Unlike addAlias, it leaves the "Alias" value in SPUtil untouched.
        Alias = SystemConstants.SYSTEM_KEY + userId;
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.removeAlias(Alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                L.v("removeAlias："+Alias);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    public static void handlerNotice(Context context, String title, Notice noticeT) {
        L.v("------"+title);
        // Type 0 is saved under the given title. Types 2 and 3 get fixed titles and are saved only
        // when a user is stored, tagged with that user's phone. Types 5 and 7 are never saved;
        // with a stored user they post OrderStatusChangeEvent. Any other type does nothing.
        switch (noticeT.getType()) {
            case 0:
                noticeT.setTitle(title);
                saveNotice(noticeT);
                showNotification(context, noticeT);
                sendNoticeBroadcast(noticeT.getType());
                break;
            case 2://索取消息
                noticeT.setTitle("索取消息");
                if(AppContext.getUser_2() != null) {
                    noticeT.setMaster(AppContext.getUser_2().getPhone());
                    saveNotice(noticeT);
                    showNotification(context, noticeT);
                    sendNoticeBroadcast(noticeT.getType());
                }
                break;
            case 3://赠予消息
                noticeT.setTitle("赠予消息");
                if(AppContext.getUser_2() != null) {
                    noticeT.setMaster(AppContext.getUser_2().getPhone());
                    saveNotice(noticeT);
                    showNotification(context, noticeT);
                    sendNoticeBroadcast(noticeT.getType());
                }
                break;
            case 5://订单
            case 7:
                if(AppContext.getUser_2() != null) {
                    noticeT.setMaster(AppContext.getUser_2().getPhone());
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                    showNotification(context, noticeT);
                    sendNoticeBroadcast(noticeT.getType());
                }
                break;
        }

    }

    /**
     * 保存消息
     * @param noticeT
     */
    private static void saveNotice(Notice noticeT){
        NoticeService pmService = DbUtil.getNoticeService();
        pmService.save(noticeT.format());

        L.v("保存消息OK:" + noticeT.getType());
    }

    private static void showNotification(Context context, Notice noticeT) {
    }

    /**
     * 对界面中的消息进行推送
     * @param code
     */
    private static void sendNoticeBroadcast(int code){
        // Posts the notice type on the default EventBus to any registered subscribers.
        EventBus.getDefault().post(new NoticeReceiveEvent(code));
    }

}
