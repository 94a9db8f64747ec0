/*
 * Request body for querying a payment result, pairing an order id with the raw synchronous result
 * string returned by Alipay; both fields are nullable objects stored as given.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 查询支付结果
 */
public class PayInfoBody implements Serializable {

    private static final long serialVersionUID = 5185077742840980695L;

    /** 订单id */
    private Long id;

    /** 支付宝同步返回的结果 */
    private String alipayResult;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }
}
