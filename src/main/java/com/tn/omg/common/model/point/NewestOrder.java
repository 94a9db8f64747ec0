/*
 * Describes the latest order within an income statistics view. It holds the creation time, the
 * order amount, the number of reward days, the daily credited reward amount, the minimum
 * guaranteed reward, a reward-way code and the time the reward takes effect. Accessors pass values
 * through unchanged, and no field is checked against another.
 */
package com.tn.omg.common.model.point;

import java.math.BigDecimal;
import java.util.Date;

public class NewestOrder {

    /** 订单生成时间 */
    private Date createTime;

    /** 订单金额 */
    private BigDecimal amount;

    /** 奖励天数 */
    private int rewardDayNum;

    /** 每日入账奖励金额 */
    private BigDecimal intoAwardAmount;

    /** 最低保底获赠份数 */
    private BigDecimal minReward;

    /** 赠送方式 */
    private int rewardWay;

    /** 入账时间 */
    private Date effectTime;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * rewardDayNum is a primitive int defaulting to 0, so an unset day count reads as zero days
     * rather than null.
     */
    public int getRewardDayNum() {
        return rewardDayNum;
    }

    public void setRewardDayNum(int rewardDayNum) {
        this.rewardDayNum = rewardDayNum;
    }

    public BigDecimal getIntoAwardAmount() {
        return intoAwardAmount;
    }

    public void setIntoAwardAmount(BigDecimal intoAwardAmount) {
        this.intoAwardAmount = intoAwardAmount;
    }

    public BigDecimal getMinReward() {
        return minReward;
    }

    public void setMinReward(BigDecimal minReward) {
        this.minReward = minReward;
    }

    /**
     * rewardWay is a bare int code with no allowed values defined here; any int is accepted and 0
     * is the default.
     */
    public int getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(int rewardWay) {
        this.rewardWay = rewardWay;
    }

    /**
     * The mutable Date is shared with the caller, so changes made through the returned reference
     * alter this order's effect time.
     */
    public Date getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }
}
