// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (old WeChat SDK, not served by any registry): the link to the
// WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** The API level of the installed WeChat client; 0 when none is installed. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
