/*
 * Serializable monthly binding income entry, keyed by year and month as separate ints, with a
 * recommend type code and the bound reward amount.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 绑定收益（按月）
 */
public class BindingIncome implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    /**
     * Month is a bare int with no range check, so whether it counts from 0 or 1 is decided by
     * whoever sets it.
     */
    private int month;
    private int recommendType;
    private BigDecimal bindRewardAmount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public BigDecimal getBindRewardAmount() {
        return bindRewardAmount;
    }

    public void setBindRewardAmount(BigDecimal bindRewardAmount) {
        this.bindRewardAmount = bindRewardAmount;
    }
}
