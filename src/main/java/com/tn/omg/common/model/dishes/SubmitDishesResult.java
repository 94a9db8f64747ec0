/*
 * Wraps the Order produced when a dish order is submitted; the order field stays null until the
 * setter is called.
 */
package com.tn.omg.common.model.dishes;

import com.tn.omg.common.model.order.Order;

import java.io.Serializable;

/**
 * 点餐下单的结果：生成的订单
 */
public class SubmitDishesResult implements Serializable {

    private static final long serialVersionUID = 7330528164906873316L;

    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
