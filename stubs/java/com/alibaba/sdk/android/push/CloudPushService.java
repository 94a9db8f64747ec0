// Stand-in for com.alibaba.sdk.android.push.CloudPushService (Aliyun push SDK, not served by any registry): the
// push channel's registration, aliases and tags.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    int DEVICE_TARGET = 1;

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);
}
