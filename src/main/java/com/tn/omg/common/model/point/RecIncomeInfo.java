/*
 * Holds one set of reward settings together with the bizType and memberLevel it carries. These
 * cover the reward way, the delay in days, the reward rate and the rates that split a reward into
 * withdrawable, non-withdrawable and exchangeable parts. Values are only stored; no rate is
 * checked or combined here.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecIncomeInfo implements Serializable {

    /**
     * Fixed version id for serialized instances.
     */
    private static final long serialVersionUID = -2200673569180396039L;
    /** 标识 */
    private Long id;
    /** 消耗类型 */
    private byte bizType;
    /** 奖励方式：0:分次奖励,1:实时奖励 **/
    private byte rewardWay;
    /** 延迟天数 **/
    private Integer delayDayNum;
    /** 奖励比例 **/
    private BigDecimal rewardRate;
    /** 可提现比例 */
    private BigDecimal ableWithdrawalRate;
    /** 不可提现比例 */
    private BigDecimal disableWithdrawalRate;
    /** 可兑换比例 */
    private BigDecimal exchangeRewardRate;
    /** 会员等级 */
    private byte memberLevel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A primitive byte, so values range from -128 to 127 and an unset type reads as 0.
     */
    public byte getBizType() {
        return bizType;
    }

    public void setBizType(byte bizType) {
        this.bizType = bizType;
    }

    /**
     * Also a byte defaulting to 0, so an instance whose reward way was never set reads as the
     * first mode listed in the field comment.
     */
    public byte getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(byte rewardWay) {
        this.rewardWay = rewardWay;
    }

    /**
     * Integer, so a missing delay is null rather than 0 days, and unboxing it in that state throws
     * NullPointerException.
     */
    public Integer getDelayDayNum() {
        return delayDayNum;
    }

    public void setDelayDayNum(Integer delayDayNum) {
        this.delayDayNum = delayDayNum;
    }

    public BigDecimal getRewardRate() {
        return rewardRate;
    }

    public void setRewardRate(BigDecimal rewardRate) {
        this.rewardRate = rewardRate;
    }

    /**
     * The withdrawable, non-withdrawable and exchangeable rates are set independently, and nothing
     * here requires them to add up to any total.
     */
    public BigDecimal getAbleWithdrawalRate() {
        return ableWithdrawalRate;
    }

    public void setAbleWithdrawalRate(BigDecimal ableWithdrawalRate) {
        this.ableWithdrawalRate = ableWithdrawalRate;
    }

    public BigDecimal getExchangeRewardRate() {
        return exchangeRewardRate;
    }

    public void setExchangeRewardRate(BigDecimal exchangeRewardRate) {
        this.exchangeRewardRate = exchangeRewardRate;
    }

    public byte getMemberLevel() {
        return memberLevel;
    }
    public void setMemberLevel(byte memberLevel) {
        this.memberLevel = memberLevel;
    }

    public BigDecimal getDisableWithdrawalRate() {
        return disableWithdrawalRate;
    }

    public void setDisableWithdrawalRate(BigDecimal disableWithdrawalRate) {
        this.disableWithdrawalRate = disableWithdrawalRate;
    }
}
