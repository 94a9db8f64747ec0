/*
 * Holds one purchase-limit scheme: the per-person limit together with the current user's bought
 * and still-unpaid counts.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 限购方案（商家限购活动）
 */
public class PromotionProject implements Serializable {

    private static final long serialVersionUID = -6642791826053319804L;

    private long id;

    /**
     * 每人限购份数
     */
    private int limitPerBuyNum;

    /**
     * 当前用户已购买的份数
     */
    private int userPurchasedNum;

    /**
     * 当前用户购买中（未支付）的份数
     */
    private int userPurchasingNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * All three counts are plain ints and read 0 when not set, so an unset limit looks the same as
     * a limit of 0.
     */
    public int getLimitPerBuyNum() {
        return limitPerBuyNum;
    }

    public void setLimitPerBuyNum(int limitPerBuyNum) {
        this.limitPerBuyNum = limitPerBuyNum;
    }

    public int getUserPurchasedNum() {
        return userPurchasedNum;
    }

    public void setUserPurchasedNum(int userPurchasedNum) {
        this.userPurchasedNum = userPurchasedNum;
    }

    public int getUserPurchasingNum() {
        return userPurchasingNum;
    }

    public void setUserPurchasingNum(int userPurchasingNum) {
        this.userPurchasingNum = userPurchasingNum;
    }
}
