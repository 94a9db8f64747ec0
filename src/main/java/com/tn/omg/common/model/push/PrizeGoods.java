/*
 * Holds a single flag telling whether a prize item needs shipping; it reads false when not set.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;

/**
 * 奖品商品
 */
public class PrizeGoods implements Serializable {

    private static final long serialVersionUID = 4172016914750803251L;

    // 是否需要物流
    private boolean delivery;

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }
}
