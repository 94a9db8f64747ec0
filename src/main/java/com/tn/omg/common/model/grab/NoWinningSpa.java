/*
 * Pairs one recommended Promotion with a type code, used to offer a similar activity when an
 * attempt does not win.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * 未中奖时推荐的商品活动
 */
public class NoWinningSpa implements Serializable {

    private static final long serialVersionUID = 1855000414539781416L;

    /**推荐的商品活动*/
    private Promotion merchant;
    /**推荐商家的类型（用来查同类商家）*/
    private Integer type;

    public Promotion getMerchant() {
        return merchant;
    }

    public void setMerchant(Promotion merchant) {
        this.merchant = merchant;
    }

    /**
     * Boxed Integer, so null means no type was set, where a primitive would read 0.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
