// Stands in, on the test class path only, for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android),
// whose pay() on a JVM calls the Alipay gateway (mobilegw.alipay.com) and its log service once the clock has
// run past the SDK's duplicate-request window, and whose obfuscated bytecode Robolectric cannot shadow. Test
// classes come first on the class path, so the app's `new PayTask(activity).pay(orderInfo, true)` gets this
// one: it calls nothing and answers what the Alipay app answers when the user leaves the payment, i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** 支付宝“用户中途取消”的结果（resultStatus 6001），与真的 pay() 答的格式相同。 */
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** 不付款：答用户中途取消。 */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return UNPAID;
    }
}
