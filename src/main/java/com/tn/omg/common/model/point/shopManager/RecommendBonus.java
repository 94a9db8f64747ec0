/*
 * Serializable monthly recommendation bonus entry: year and month as ints, a recommend type code,
 * the number of people recommended and the reward amount.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 推荐奖金（按月）
 */
public class RecommendBonus implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    /**
     * Shares the year, month and recommendType layout with BindingIncome, adding a count of
     * recommended people.
     */
    private int recommendType;
    private int recommendNum;// 推荐人数
    /**
     * BigDecimal, so it stays null until set while the int fields read as 0.
     */
    private BigDecimal rewardAmount;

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

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public BigDecimal getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(BigDecimal rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
