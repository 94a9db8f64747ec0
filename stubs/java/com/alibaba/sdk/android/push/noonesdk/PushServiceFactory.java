// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Aliyun push SDK, not served by any
// registry; the real one starts ACCS with native code and network): init keeps the application context, also as
// com.taobao.accs.ACCSManager.mContext as the SDK's ACCS layer does; the push service is a no-op object (nothing
// is registered and no callback is answered).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.taobao.accs.ACCSManager;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        }

        @Override
        public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        }
    };

    public static void init(Context context) {
        ACCSManager.mContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
