// Stand-in for com.taobao.accs.ACCSManager (ACCS channel of the Aliyun push SDK, not served by any registry): the
// application context, set by com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.init.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
