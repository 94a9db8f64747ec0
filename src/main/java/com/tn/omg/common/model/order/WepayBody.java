/*
 * Holds the parameters needed to launch a WeChat payment: the app id, merchant number, prepay
 * session id, a random string, a timestamp, the package value and the signature. All are strings
 * stored as given; the class does not compute or verify the signature.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 微信支付参数（调起微信支付用）
 */
public class WepayBody implements Serializable {

    private static final long serialVersionUID = 1619250072573250540L;

    private String appId;

    /** 商户号 */
    private String partnerId;

    /** 预支付交易会话ID */
    private String prepayId;

    /** 随机字符串 */
    private String nonceStr;

    /** 时间戳 */
    private String timeStamp;

    /** 扩展字段 Sign=WXPay */
    private String pkg;

    /** 签名 */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
