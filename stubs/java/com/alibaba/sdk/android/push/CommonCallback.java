// Stand-in for com.alibaba.sdk.android.push.CommonCallback (Aliyun push SDK, not served by any registry): the
// outcome of a push-service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
