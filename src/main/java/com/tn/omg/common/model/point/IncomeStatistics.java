/*
 * Gathers income figures for one statistics view: total sales, the rewarded and pending amounts,
 * the amount rewarded yesterday, and a nested NewestOrder for the latest order. Each field is a
 * reference that stays null until its setter runs. No sum is checked against the others.
 */
package com.tn.omg.common.model.point;

import java.math.BigDecimal;

/**
 * 收益统计
 */

public class IncomeStatistics {

    /** 总销售额 */
    private BigDecimal sumAmount;

    /** 已奖励金额 */
    private BigDecimal sumRewardedAmount;

    /** 待奖励金额 */
    private BigDecimal sumNotRewardAmount;

    /**
     * Has no comment of its own, unlike the other sums; like them it is null until set.
     */
    private BigDecimal yesterdaySumRewardedAmount;

    public BigDecimal getYesterdaySumRewardedAmount() {
        return yesterdaySumRewardedAmount;
    }

    public void setYesterdaySumRewardedAmount(BigDecimal yesterdaySumRewardedAmount) {
        this.yesterdaySumRewardedAmount = yesterdaySumRewardedAmount;
    }

    /** 最新一笔订单 */
    private NewestOrder newestOrder;

    public BigDecimal getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(BigDecimal sumAmount) {
        this.sumAmount = sumAmount;
    }

    public BigDecimal getSumRewardedAmount() {
        return sumRewardedAmount;
    }

    public void setSumRewardedAmount(BigDecimal sumRewardedAmount) {
        this.sumRewardedAmount = sumRewardedAmount;
    }

    public BigDecimal getSumNotRewardAmount() {
        return sumNotRewardAmount;
    }

    public void setSumNotRewardAmount(BigDecimal sumNotRewardAmount) {
        this.sumNotRewardAmount = sumNotRewardAmount;
    }

    /**
     * Returns the nested NewestOrder object itself, so changes made through it show in this
     * statistics object.
     */
    public NewestOrder getNewestOrder() {
        return newestOrder;
    }

    public void setNewestOrder(NewestOrder newestOrder) {
        this.newestOrder = newestOrder;
    }
}
