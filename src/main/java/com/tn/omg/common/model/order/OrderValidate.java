/*
 * Request body carrying only the id of an order whose receipt is being confirmed; the id is a Long
 * and may be null.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 确认订单（优惠买单确认收货）
 */
public class OrderValidate implements Serializable {

    private static final long serialVersionUID = 3233156481893558869L;

    /** 订单id */
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
