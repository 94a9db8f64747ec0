/*
 * Carries the error code from the WeChat Pay response.
 */
package com.tn.omg.common.event;

/**
 * 微信支付回调
 */
public class WXPayRespEvent {

    public WXPayRespEvent(int errCode) {
        this.errCode = errCode;
    }

    public int errCode;
}
