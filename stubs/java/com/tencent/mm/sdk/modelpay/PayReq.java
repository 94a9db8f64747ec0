// Stand-in for com.tencent.mm.sdk.modelpay.PayReq (old WeChat SDK, not served by any registry): a WeChat Pay
// request, filled through its public fields.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
