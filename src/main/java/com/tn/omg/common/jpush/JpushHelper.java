package com.tn.omg.common.jpush;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签/别名操作结果的分发
 * <p>
 * The push SDK reports the result of every tag and alias operation asynchronously; the screen that
 * started the operations registers itself with setOnclickListener and gets each result in
 * gotResult. Only the last registered screen is told.
 */
public class JpushHelper {

    private static JpushHelper mInstance;
    private TagAliasCallback callback;

    /**
     * 标签/别名操作结果回调
     */
    public interface TagAliasCallback {
        void gotResult(JPushMessage jPushMessage);
    }

    public static synchronized JpushHelper getInstance() {
        if (mInstance == null) {
            mInstance = new JpushHelper();
        }
        return mInstance;
    }

    public void setOnclickListener(TagAliasCallback callback) {
        this.callback = callback;
    }

    /**
     * 收到标签/别名操作结果（由推送的消息接收器调用），转给注册的界面
     */
    public void onTagAliasResult(JPushMessage jPushMessage) {
        if (callback != null) {
            callback.gotResult(jPushMessage);
        }
    }
}
