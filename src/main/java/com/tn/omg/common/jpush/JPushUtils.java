/*
 * Wraps the JPush SDK to register this device's push alias and tags and to route incoming push
 * notices. A lazily created singleton holds the application context used by stop and resume, and
 * initJPushChannel starts the SDK, applies the notification layout and binds or clears the alias
 * from the logged-in user. Static tag helpers build names by prepending SystemConstants.SYSTEM_KEY
 * to shared one-element arrays and hand them to JpushConfig or the SDK. handlerNotice picks by
 * notice type whether to store the notice in the local database, post an EventBus event, or both.
 */
package com.tn.omg.common.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.ShopNoticeReceiveEvent;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: JPushUtils
 * @Description: 极光推送设置别名工具类
 */
public class JPushUtils {
    private static JPushUtils mInstance;
    public static final int ACTION_SET_TAG = 1; // 绑定标签
    public static final int ACTION_DELETE_TAG = 2; // 取消绑定标签
    public static final int ACTION_SET_ALIAS = 3; // 绑定别名
    public static final int ACTION_DELETE_ALIAS = 4; // 取消绑定别名
    public static final int ACTION_ADD_TAG = 5; // 添加标签
    /**
     * Mutable one-element array shared by every tag method; bindTag, addUserTag and getUserTag
     * each prepend SYSTEM_KEY to its current value, so with a non-empty key repeated calls stack
     * the prefix.
     */
    private static String[] TAG = {"USER"}; // 标签 USER
    /**
     * Holds the last removal name computed by deleteUserTag, getDeleteUserTag or unBindTag.
     */
    private static String[] TAG_REMOVE = {"USER"}; // 标签 USER
    /**
     * Last alias sent to JpushConfig, with the SYSTEM_KEY prefix.
     */
    private static String Alias;
    public Context context;

    private static final String LOG_TAG = "JIGUANG";

    public static JPushUtils getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here do not
        // both create an instance.
        if (mInstance == null) {
            synchronized (JPushUtils.class) {
                if (mInstance == null) {
                    mInstance = new JPushUtils();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // Keeps the application context so the singleton does not hold an activity; a null
        // argument leaves any earlier context in place.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void initJPushChannel(Context context) {
        // Order matters: the context is stored first because stopJPush and resumeJPush use it, and
        // the SDK is initialised before the builder and alias are applied.
        init(context);
        JPushInterface.init(context);
        setCustomPushNotification(context);
        // A logged-in user gets the user id as alias, for example id 42 becomes SYSTEM_KEY + "42";
        // with no user the alias is cleared.
        if (AppContext.getUser_2()!=null) {
            addAlias(context, AppContext.getUser_2().getId() + "");
        }else{
            JpushConfig.getInstance().deleteAlias();
        }
    }

    public void stopJPush() {
        // Uses the context stored by init, so init or initJPushChannel must run before this.
        JPushInterface.stopPush(context);
    }

    public void resumeJPush() {
        JPushInterface.resumePush(context);
    }

    /**
     * 绑定用户为标签
     * @param context
     * @param sequence
     */
    public static void bindTag(Context context, int sequence) {
        // 在现有的tags列表中追加新的user
        TAG[0] = SystemConstants.SYSTEM_KEY + TAG[0];
        // Sends a one-element set directly to the SDK with the caller's sequence, unlike
        // addUserTag, which goes through JpushConfig.
        Set<String> tags = new HashSet<String>();
        tags.add(TAG[0]);
        JPushInterface.setTags(context, sequence, tags);
        L.v("绑定bindTag:" + TAG[0]);
    }

    /**
     * 为用户添加tag
     */
    public static void addUserTag() {
        TAG[0] = SystemConstants.SYSTEM_KEY + TAG[0];
        JpushConfig.getInstance().addTag(TAG[0]);
        L.v("绑定bindTag:" + TAG[0]);
    }

    public static void deleteUserTag() {
        // The removal name is TAG[0] as it currently is, including any prefix already added by
        // bindTag, addUserTag or getUserTag, so it matches the name that was added.
        if (SystemConstants.SYSTEM_KEY.equals("")) {
            TAG_REMOVE[0] = "" + TAG[0];
        } else {
            TAG_REMOVE[0] = "" + TAG[0];
        }
        JpushConfig.getInstance().deleteTag(TAG_REMOVE[0]);
        L.v("unBindTag:" + TAG_REMOVE[0]);
    }

    /**
     * 获取User标签
     *
     * @return
     */
    public static String getUserTag() {
        TAG[0] = SystemConstants.SYSTEM_KEY+TAG[0];
        return TAG[0];
    }

    /**
     * 删除标签
     *
     * @return
     */
    public static String getDeleteUserTag() {
        // With an empty key and TAG[0] "USER", this returns "TEST_USER"; with a non-empty key it
        // returns TAG[0] unchanged.
        if (SystemConstants.SYSTEM_KEY.equals("")) {
            TAG_REMOVE[0] = "TEST_" + TAG[0];
        } else {
            TAG_REMOVE[0] = "" + TAG[0];
        }
        return TAG_REMOVE[0];
    }

    /**
     * 为用户添加城市tag
     *
     * @param cityTag 城市标签
     */
    public static void addUserCityTag(String cityTag) {
        JpushConfig.getInstance().addTag(cityTag);
        L.v("添加城市Tag:" + cityTag);
    }

    /**
     * 获取添加的用户城市标签
     *
     * @return
     */
    public static String getAddUserCityTag(String cityCode) {
        // For city code "X" this gives SYSTEM_KEY + "X_USER".
        String tag = SystemConstants.SYSTEM_KEY + cityCode + "_USER";
        return tag;
    }

    /**
     * 获取要删除的用户城市标签
     *
     * @return
     */
    public static String getDeleteUserCityTag(String cityCode) {
        String tag;
        // For city code "X" this yields "X_USER" with an empty key and "TEST_X_USER" otherwise.
        if (SystemConstants.SYSTEM_KEY.equals("")) {//正式环境
            tag = cityCode + "_USER";
        } else {//测试环境
            tag = "TEST_" + cityCode + "_USER";
        }
        return tag;
    }

    public static void deleteUserCityTag(String cityTag) {
        JpushConfig.getInstance().deleteTag(cityTag);
        L.v("删除城市tag:" + cityTag);
    }

    public static void unBindTag(Context context, int sequence) {
        if (SystemConstants.SYSTEM_KEY.equals("")) {
            // 正式环境
            TAG_REMOVE[0] = "" + TAG[0];
        } else {
            TAG_REMOVE[0] = "" + TAG[0];
        }
        Set<String> tags = new HashSet<String>();
        tags.add(TAG_REMOVE[0]);
        JPushInterface.deleteTags(context, sequence, tags);
        L.v("unBindTag:" + TAG_REMOVE[0]);
    }

    public static void addAlias(Context context, String alias) {
        // The SDK receives the prefixed alias, but preferences keep the alias without the prefix
        // under the key "Alias".
        Alias = SystemConstants.SYSTEM_KEY + alias;
        SPUtil.saveString("Alias", alias);
        JpushConfig.getInstance().setAlias(Alias);
        L.v("添加别名：" + Alias);
    }

    public static void removeAlias(Context context, int sequence) {
        // Removes the alias through the SDK directly, leaving the Alias field and the saved
        // preference unchanged.
        JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
    }

    public static void removeTag() {
        JpushConfig.getInstance().cleanAllTags();
    }

    /**
     * 清除通知
     *
     * @param context
     */
    public static void clearAllNotifications(Context context) {
        if (context != null) {
            JPushInterface.clearAllNotifications(context);
        }
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty, so "  " returns true.
        if (s == null || s.length() == 0 || s.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 处理消息
     *
     * @param context
     * @param extras
     */
    public static void handlerNotice(Context context, String extras, Notice notice) {
        // Types 0, 2 and 3 are stored and broadcast, and types 2 and 3 only when a user is logged
        // in; types 5 and 7 only post an order-status event; 16 posts a shop event; any other type
        // is ignored.
        switch (notice.getType()) {
            case 0: // 通知消息
                // Only type 0 takes its title from extras; the other stored types get fixed
                // titles.
                notice.setTitle(extras);
                saveNotice(notice);
                sendNoticeBroadcast(notice.getType());
                break;
            case 2: // 索取消息
                notice.setTitle("索取消息");
                if (AppContext.getUser_2() != null) {
                    notice.setMaster(AppContext.getUser_2().getPhone());
                    saveNotice(notice);
                    sendNoticeBroadcast(notice.getType());
                }
                break;
            case 3: // 赠予消息
                notice.setTitle("赠予消息");
                if (AppContext.getUser_2() != null) {
                    notice.setMaster(AppContext.getUser_2().getPhone());
                    saveNotice(notice);
                    sendNoticeBroadcast(notice.getType());
                }
                break;
            case 5:// 同意或拒绝赠予消息
                // The type is changed to 9 and the owner is set, but the notice is not saved; the
                // event is posted only when a user is logged in.
                notice.setType(9);
                if (AppContext.getUser_2() != null) {
                    notice.setMaster(AppContext.getUser_2().getPhone());
                    // 不保存到通知中心
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                }
                break;
            case 7:// 商家端接单消息
                notice.setType(9);
                if (AppContext.getUser_2() != null) {
                    notice.setMaster(AppContext.getUser_2().getPhone());
                    // 不保存到通知中心
                    EventBus.getDefault().post(new OrderStatusChangeEvent());
                }
                break;
            case 16:// 红点消息
                EventBus.getDefault().post(new ShopNoticeReceiveEvent());
                break;
            default:
                break;
        }
    }

    /**
     * 保存极光推送接收到的消息
     *
     * @param notice
     */
    private static void saveNotice(Notice notice) {
        NoticeService pmService = DbUtil.getNoticeService();
        // Stores the result of notice.format() rather than the notice object itself.
        pmService.save(notice.format());
        L.v(LOG_TAG,"保存消息OK:"+notice.getType());
    }

    /**
     * 消息广播通知
     */
    private static void sendNoticeBroadcast(int type) {
        // Subscribers receive the notice type so they can tell which kind arrived.
        EventBus.getDefault().post(new NoticeReceiveEvent(type));
    }

    /**
     * 设置默认通知栏样式
     */
    private void setCustomPushNotification(Context context) {
        // Binds the custom layout's icon, title and text views, uses the launcher icon for both
        // the status bar and the layout, and makes this builder the SDK default.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, R.layout
                .customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.layoutIconDrawable = R.mipmap.ic_launcher;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
