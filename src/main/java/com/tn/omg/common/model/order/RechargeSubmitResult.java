/*
 * Result of submitting a merchant membership recharge order, returning the new order id together
 * with the user information after the order is placed.
 */
package com.tn.omg.common.model.order;

import com.tn.omg.common.model.User;

import java.io.Serializable;

/**
 * 商家会员充值下单结果
 */
public class RechargeSubmitResult implements Serializable {

    private static final long serialVersionUID = 7947797757346280518L;

    /** 订单id */
    private long orderId;

    /** 下单后的用户信息 */
    private User user;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
