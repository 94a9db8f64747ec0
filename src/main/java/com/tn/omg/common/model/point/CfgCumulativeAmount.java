/*
 * Holds one row of cumulative-amount configuration as a serializable bean. It carries an id, a
 * cumulative point amount, three long counters and seven BigDecimal point figures. Four figures
 * are totals prefixed "all" and three are their single counterparts. Each field has a getter and
 * setter pair that stores or returns the value as given, with no checks or cross-field rules.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description 累计额配置表的对象
 */

public class CfgCumulativeAmount implements Serializable{
    /**
     * Pinned so that serialized copies stay compatible while the class changes; altering it makes
     * Java serialization reject streams written with the old value by throwing
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7406290114142159684L;
    //id  非null
    private long id;
    //累计额度配置
    private BigDecimal canCumulativePointAmount;
    //奖励进行中的基数起伏次数  非null
    private long rewardingBaseNum;
    //奖励无效进行中的基数起伏次数  非null
    private long rewardNoEffectBaseNum;
    //奖励完成或者已撤销的基数起伏次数  非null
    private long rewardedBaseNum;
    //总的可携带积分
    private BigDecimal allCanCarryPoint;
    //总的消费奖励
    private BigDecimal allConsumeRewards;
    //总的未提现积分
    private BigDecimal allNotWithdrawPoint;
    //总的可兑换积分
    private BigDecimal allCanExchangePoint;
    //可携带积分
    private BigDecimal canCarryPoint;
    //未提现积分
    private BigDecimal notWithdrawPoint;
    //可兑换积分
    private BigDecimal canExchangePoint;

    /**
     * BigDecimal is immutable, so returning the stored reference cannot let a caller change this
     * object's value; reassigning it needs the setter.
     */
    public BigDecimal getCanCarryPoint() {
        return canCarryPoint;
    }

    public void setCanCarryPoint(BigDecimal canCarryPoint) {
        this.canCarryPoint = canCarryPoint;
    }

    public BigDecimal getNotWithdrawPoint() {
        return notWithdrawPoint;
    }

    public void setNotWithdrawPoint(BigDecimal notWithdrawPoint) {
        this.notWithdrawPoint = notWithdrawPoint;
    }

    public BigDecimal getCanExchangePoint() {
        return canExchangePoint;
    }

    public void setCanExchangePoint(BigDecimal canExchangePoint) {
        this.canExchangePoint = canExchangePoint;
    }

    /**
     * id is a primitive long, so it reads 0 before any set, while every BigDecimal field reads
     * null until assigned.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getAllConsumeRewards() {
        return allConsumeRewards;
    }

    public void setAllConsumeRewards(BigDecimal allConsumeRewards) {
        this.allConsumeRewards = allConsumeRewards;
    }

    public BigDecimal getAllCanCarryPoint() {
        return allCanCarryPoint;
    }

    public void setAllCanCarryPoint(BigDecimal allCanCarryPoint) {
        this.allCanCarryPoint = allCanCarryPoint;
    }

    public BigDecimal getAllNotWithdrawPoint() {
        return allNotWithdrawPoint;
    }

    public void setAllNotWithdrawPoint(BigDecimal allNotWithdrawPoint) {
        this.allNotWithdrawPoint = allNotWithdrawPoint;
    }

    public BigDecimal getAllCanExchangePoint() {
        return allCanExchangePoint;
    }

    public void setAllCanExchangePoint(BigDecimal allCanExchangePoint) {
        this.allCanExchangePoint = allCanExchangePoint;
    }

    /**
     * The three base-number counters are primitive longs defaulting to 0, so an unset counter
     * cannot be told apart from a real zero.
     */
    public long getRewardingBaseNum() {
        return rewardingBaseNum;
    }

    public void setRewardingBaseNum(long rewardingBaseNum) {
        this.rewardingBaseNum = rewardingBaseNum;
    }

    public long getRewardNoEffectBaseNum() {
        return rewardNoEffectBaseNum;
    }

    public void setRewardNoEffectBaseNum(long rewardNoEffectBaseNum) {
        this.rewardNoEffectBaseNum = rewardNoEffectBaseNum;
    }

    public long getRewardedBaseNum() {
        return rewardedBaseNum;
    }

    public void setRewardedBaseNum(long rewardedBaseNum) {
        this.rewardedBaseNum = rewardedBaseNum;
    }

    /**
     * A null passed here is stored and returned unchanged, so readers of this amount must handle
     * null themselves.
     */
    public BigDecimal getCanCumulativePointAmount() {
        return canCumulativePointAmount;
    }

    public void setCanCumulativePointAmount(BigDecimal canCumulativePointAmount) {
        this.canCumulativePointAmount = canCumulativePointAmount;
    }


}
