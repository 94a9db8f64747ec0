/*
 * Collects a per-user snapshot of point and balance figures as BigDecimal values, along with the
 * User they belong to and the SysSetting and PointLimit that apply to them. Each accessor reads or
 * writes exactly one field, with no arithmetic, checks or defaults, so any total, difference or
 * consistency between figures is left to the caller. Most amounts come in pairs: a current value
 * and a lockedPaying counterpart. The two members of a pair are set independently. Because the
 * class is Serializable, each non-null field must hold a serializable object when an instance is
 * written out, or serialization fails with NotSerializableException.
 */
package com.tn.omg.common.model.point;

import com.tn.omg.common.model.User;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点数
 */
public class PointForPay implements Serializable {
    /**
     * Kept fixed so that instances written out earlier can still be read after compatible edits to
     * the class; changing the value makes reading older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5911333118941140992L;

    /** 可结转点数 */
    private BigDecimal canCarryPoint;
    /** 未解锁点数 */
    private BigDecimal notWithdrawPoint;
    /** 已注销点数 */
    private BigDecimal cancelRewardPoint;
    /** 截至前一天点数可兑现金额，提现服务费 */
    private BigDecimal canCumulativePointAmount;
    /** 锁定中截至前一天点数可结转 */
    private BigDecimal lockedPayingCanCarryPoint;

    /** 截至前一天点数未解锁，提现服务费 */
    private BigDecimal lockedPayingNotWithdrawPoint;

    /** 截至前一天可结转点数未收取提现服务费和收取提现服务费的一天点数剩余 */
    private BigDecimal payingCumulativePointAmount;

    /**
     * SysSetting has no import, so it is resolved from this same package; the object is held by
     * reference and handed back unchanged by getSysSetting, so edits made through either side are
     * visible to both.
     */
    private SysSetting sysSetting;

    //功能开放限制
    private PointLimit purchaseLimit;

    /**
     * 点数状态
     */
    private Integer pointStatus;

    /**
     * 可结转点数不收取服务费
     */
    private BigDecimal canCarryPointNoCharge;

    /**
     * 锁定中截至前一天点数不收取服务费
     */
    private BigDecimal lockedPayingCanCarryPointNoCharge;
    /**
     * 截余额可提现服务费
     */
    private BigDecimal canWithdrawBalance;

    /**
     * 截余额不可提现服务费
     */
    private BigDecimal noWithdrawBalance;

    /**
     * 锁定中截至前一天余额可提现服务费
     */
    private BigDecimal lockedPayingCanWithdrawBalance;

    /**
     * 锁定中截至前一天余额不可提现服务费
     */
    private BigDecimal lockedPayingNoWithdrawBalance;

    /**
     * 用户信息
     */
    private User user;
    /**推荐用户可结转点数*/
    private BigDecimal recommendIncomeCanCarryPoint;
    /**锁定中截至前一天推荐用户可结转点数*/
    private BigDecimal lockedPayingRecommendIncomeCanCarryPoint;

    /** 推荐表用户点数可结转推荐的所有点数总和 */
    private BigDecimal allRecommendIncomeCanCarryPoint;

    /** 管理员点数余额 */
    private BigDecimal storekeeperManagerIncomeBalance;

    /** 管理员总收益 */
    private BigDecimal allStorekeeperManagerIncome;

    /** 管理员锁定收益 */
    private BigDecimal lockedPayingStorekeeperManagerIncomeBalance;

    /** 管理员提现中收益 */
    private BigDecimal allWithdrawalStorekeeperManagerIncomeBalance;

    /** 累计消耗收益点数 */
    private BigDecimal allConsumeStorekeeperManagerIncomeBalance;

    /**
     * 可兑换点
     */
    private BigDecimal canExchangePoint;

    /**
     * Returns null until setCanCarryPoint is called, because an object field has no default value;
     * code that adds this to other amounts has to check for null first.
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

    public BigDecimal getCancelRewardPoint() {
        return cancelRewardPoint;
    }

    public void setCancelRewardPoint(BigDecimal cancelRewardPoint) {
        this.cancelRewardPoint = cancelRewardPoint;
    }

    public BigDecimal getCanCumulativePointAmount() {
        return canCumulativePointAmount;
    }

    public void setCanCumulativePointAmount(BigDecimal canCumulativePointAmount) {
        this.canCumulativePointAmount = canCumulativePointAmount;
    }

    /**
     * The locked counterpart of canCarryPoint is kept in its own field, and neither setter touches
     * the other, so a caller that moves points between the two must set both.
     */
    public BigDecimal getLockedPayingCanCarryPoint() {
        return lockedPayingCanCarryPoint;
    }

    public void setLockedPayingCanCarryPoint(BigDecimal lockedPayingCanCarryPoint) {
        this.lockedPayingCanCarryPoint = lockedPayingCanCarryPoint;
    }

    public BigDecimal getLockedPayingNotWithdrawPoint() {
        return lockedPayingNotWithdrawPoint;
    }

    public void setLockedPayingNotWithdrawPoint(BigDecimal lockedPayingNotWithdrawPoint) {
        this.lockedPayingNotWithdrawPoint = lockedPayingNotWithdrawPoint;
    }

    public SysSetting getSysSetting() {
        return sysSetting;
    }

    public void setSysSetting(SysSetting sysSetting) {
        this.sysSetting = sysSetting;
    }

    /**
     * Returns the stored PointLimit instance itself rather than a copy, so changing its thresholds
     * through the returned object changes this snapshot as well.
     */
    public PointLimit getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(PointLimit purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    /**
     * Not derived from canCarryPoint; a caller that sets only canCarryPoint leaves this value
     * null, and the same holds for the locked NoCharge figure below.
     */
    public BigDecimal getCanCarryPointNoCharge() {
        return canCarryPointNoCharge;
    }

    public void setCanCarryPointNoCharge(BigDecimal canCarryPointNoCharge) {
        this.canCarryPointNoCharge = canCarryPointNoCharge;
    }

    public BigDecimal getLockedPayingCanCarryPointNoCharge() {
        return lockedPayingCanCarryPointNoCharge;
    }

    public void setLockedPayingCanCarryPointNoCharge(BigDecimal lockedPayingCanCarryPointNoCharge) {
        this.lockedPayingCanCarryPointNoCharge = lockedPayingCanCarryPointNoCharge;
    }

    /**
     * Integer rather than int, so an unset status reads as null instead of 0, and unboxing it into
     * an int in that state throws NullPointerException.
     */
    public Integer getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(Integer pointStatus) {
        this.pointStatus = pointStatus;
    }

    /**
     * The balance is split across separate withdrawable and non-withdrawable fields with no stored
     * total, so a caller needing the whole balance adds both and must handle either one being
     * null.
     */
    public BigDecimal getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public void setCanWithdrawBalance(BigDecimal canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public BigDecimal getNoWithdrawBalance() {
        return noWithdrawBalance;
    }

    public void setNoWithdrawBalance(BigDecimal noWithdrawBalance) {
        this.noWithdrawBalance = noWithdrawBalance;
    }

    public BigDecimal getLockedPayingCanWithdrawBalance() {
        return lockedPayingCanWithdrawBalance;
    }

    public void setLockedPayingCanWithdrawBalance(BigDecimal lockedPayingCanWithdrawBalance) {
        this.lockedPayingCanWithdrawBalance = lockedPayingCanWithdrawBalance;
    }

    public BigDecimal getLockedPayingNoWithdrawBalance() {
        return lockedPayingNoWithdrawBalance;
    }

    public void setLockedPayingNoWithdrawBalance(BigDecimal lockedPayingNoWithdrawBalance) {
        this.lockedPayingNoWithdrawBalance = lockedPayingNoWithdrawBalance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BigDecimal getRecommendIncomeCanCarryPoint() {
        return recommendIncomeCanCarryPoint;
    }

    public void setRecommendIncomeCanCarryPoint(BigDecimal recommendIncomeCanCarryPoint) {
        this.recommendIncomeCanCarryPoint = recommendIncomeCanCarryPoint;
    }

    public BigDecimal getLockedPayingRecommendIncomeCanCarryPoint() {
        return lockedPayingRecommendIncomeCanCarryPoint;
    }

    public void setLockedPayingRecommendIncomeCanCarryPoint(BigDecimal lockedPayingRecommendIncomeCanCarryPoint) {
        this.lockedPayingRecommendIncomeCanCarryPoint = lockedPayingRecommendIncomeCanCarryPoint;
    }

    /**
     * Held apart from recommendIncomeCanCarryPoint and its locked form; no method here adds them
     * up, so this total stays whatever the caller last set.
     */
    public BigDecimal getAllRecommendIncomeCanCarryPoint() {
        return allRecommendIncomeCanCarryPoint;
    }

    public void setAllRecommendIncomeCanCarryPoint(BigDecimal allRecommendIncomeCanCarryPoint) {
        this.allRecommendIncomeCanCarryPoint = allRecommendIncomeCanCarryPoint;
    }

    /**
     * The five storekeeper manager figures that start here are independent fields and none is
     * computed from another, so updating the balance does not change the locked, withdrawal or
     * consume totals.
     */
    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }

    public BigDecimal getAllStorekeeperManagerIncome() {
        return allStorekeeperManagerIncome;
    }

    public void setAllStorekeeperManagerIncome(BigDecimal allStorekeeperManagerIncome) {
        this.allStorekeeperManagerIncome = allStorekeeperManagerIncome;
    }

    public BigDecimal getLockedPayingStorekeeperManagerIncomeBalance() {
        return lockedPayingStorekeeperManagerIncomeBalance;
    }

    public void setLockedPayingStorekeeperManagerIncomeBalance(BigDecimal lockedPayingStorekeeperManagerIncomeBalance) {
        this.lockedPayingStorekeeperManagerIncomeBalance = lockedPayingStorekeeperManagerIncomeBalance;
    }

    public BigDecimal getAllWithdrawalStorekeeperManagerIncomeBalance() {
        return allWithdrawalStorekeeperManagerIncomeBalance;
    }

    public void setAllWithdrawalStorekeeperManagerIncomeBalance(BigDecimal allWithdrawalStorekeeperManagerIncomeBalance) {
        this.allWithdrawalStorekeeperManagerIncomeBalance = allWithdrawalStorekeeperManagerIncomeBalance;
    }

    public BigDecimal getAllConsumeStorekeeperManagerIncomeBalance() {
        return allConsumeStorekeeperManagerIncomeBalance;
    }

    public void setAllConsumeStorekeeperManagerIncomeBalance(BigDecimal allConsumeStorekeeperManagerIncomeBalance) {
        this.allConsumeStorekeeperManagerIncomeBalance = allConsumeStorekeeperManagerIncomeBalance;
    }

    public BigDecimal getCanExchangePoint() {
        return canExchangePoint;
    }

    public void setCanExchangePoint(BigDecimal canExchangePoint) {
        this.canExchangePoint = canExchangePoint;
    }

    /**
     * The accessors for this field come last, although the field is declared among the first;
     * RewardConfig has a field of the same name, but the two objects keep separate values and
     * nothing here copies one into the other.
     */
    public BigDecimal getPayingCumulativePointAmount() {
        return payingCumulativePointAmount;
    }

    public void setPayingCumulativePointAmount(BigDecimal payingCumulativePointAmount) {
        this.payingCumulativePointAmount = payingCumulativePointAmount;
    }
}
