package com.tn.omg.common.model.account;

/**
 * 会员码支付结果
 */
public class ClubCardQrCodePayResult {

    //支付状态：1 未开始，2 支付成功，4 失败，5 支付中
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
