/*
 * Wraps the push SDK's tag and alias calls behind one lazily created instance. Every call gets a
 * fresh sequence number from a shared counter and is logged under the tag JIGUANG. Each method
 * returns as soon as the request is handed to the SDK.
 */
package com.tn.omg.common.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.utils.L;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送标签与别名设置
 * <p>
 * Each call is sent to the push service with its own sequence number; the result comes back
 * asynchronously to JpushHelper.
 */
public class JpushConfig {

    private static JpushConfig mInstance;
    /**
     * Starts at 0, so the first request gets 1. It is held in memory only, so numbering restarts
     * at 1 in each new process.
     */
    private int sequence;

    public static synchronized JpushConfig getInstance() {
        if (mInstance == null) {
            mInstance = new JpushConfig();
        }
        return mInstance;
    }

    private Context getContext() {
        return AppContext.getContext();
    }

    /**
     * Synchronized so two threads can never get the same number from the pre-increment.
     */
    private synchronized int nextSequence() {
        return ++sequence;
    }

    /**
     * 新增标签（保留已有标签）
     */
    public void addTag(String tag) {
        // The SDK takes a set, so a single tag is wrapped in a one-element set; deleteTag does the
        // same.
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        JPushInterface.addTags(getContext(), nextSequence(), tags);
        L.v("JIGUANG", "addTag:" + tag);
    }

    /**
     * 删除标签
     */
    public void deleteTag(String tag) {
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        JPushInterface.deleteTags(getContext(), nextSequence(), tags);
        L.v("JIGUANG", "deleteTag:" + tag);
    }

    /**
     * 清除所有标签
     */
    public void cleanAllTags() {
        JPushInterface.cleanTags(getContext(), nextSequence());
        L.v("JIGUANG", "cleanAllTags");
    }

    /**
     * 设置别名（覆盖之前的别名）
     */
    public void setAlias(String alias) {
        JPushInterface.setAlias(getContext(), nextSequence(), alias);
        L.v("JIGUANG", "setAlias:" + alias);
    }

    /**
     * 删除别名
     */
    public void deleteAlias() {
        JPushInterface.deleteAlias(getContext(), nextSequence());
        L.v("JIGUANG", "deleteAlias");
    }
}
