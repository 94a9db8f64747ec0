/*
 * Request body for cancelling an unpaid order, naming the merchant order number and the merchant
 * id; both are nullable objects stored as given.
 */
package com.tn.omg.common.model.pay;

import java.io.Serializable;

/**
 * 撤销（冲正）未支付的订单
 */
public class ReverseOrderBody implements Serializable {

    private static final long serialVersionUID = 4149476301421609890L;

    /** 商户订单号 */
    private String outTradeNo;

    /** 商户id */
    private Long sellerId;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }
}
