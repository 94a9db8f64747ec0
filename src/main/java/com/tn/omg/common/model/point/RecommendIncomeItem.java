/*
 * Carries one recommendation income record. It holds the id, order number and times, the amounts
 * entered, yesterday's reward split into carry, not-withdraw and exchange parts, the reward way
 * and type, and the ConsumeConfirmBills list behind it. Each accessor only stores or returns its
 * field, and the bill-list accessors come before the declarations.
 */
package com.tn.omg.common.model.point;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 推荐收益条目
 */
public class RecommendIncomeItem {

    /**
     * Returns the stored list itself, null until set, so adding to or removing from the result
     * changes this record's bills; ConsumeConfirmBills has no import and so comes from this
     * package.
     */
    public List<ConsumeConfirmBills> getConsumeConfirmBills() {
        return consumeConfirmBills;
    }

    public void setConsumeConfirmBills(List<ConsumeConfirmBills> consumeConfirmBills) {
        this.consumeConfirmBills = consumeConfirmBills;
    }

    /**
     * A primitive long, so a record whose id was never set reports 0.
     */
    private long id; //自增id
    private Date createTime; //订单生成时间
    /**
     * amount, consumeAmount and intoAwardAmount are three separate fields, and no setter copies
     * into another, so setting one leaves the others null.
     */
    private BigDecimal amount; //订单消耗的菜款点、pa点、点数总和（入账点数）
    /**
     * 入账点数
     */
    private BigDecimal consumeAmount;
    /**
     * 账单
     */
    private List<ConsumeConfirmBills> consumeConfirmBills;

    private BigDecimal intoAwardAmount; //入账点数
    private BigDecimal rewardedAmount; //昨天返点的点数
    /**
     * The three yesterday reward parts are stored independently and are not checked against
     * rewardedAmount.
     */
    private BigDecimal yesterdayRewardCanCarryPoint;//昨天入账返点可结转
    private BigDecimal yesterdayRewardNotWithdrawPoint;//昨天入账返点不可提现
    private BigDecimal yesterdayRewardCanExchangePoint;//昨天入账返点可兑换
    private Date effectTime;  //点数生效时间
    /**
     * An int defaulting to 0, while RecIncomeInfo stores the same 0/1 value as a byte; a byte
     * copies in without a cast, but going back needs an explicit cast that keeps only the low
     * eight bits.
     */
    private int rewardWay;//奖励方式：0:分次奖励,1:实时奖励;
    /**
     * Integer, so null is an unset state distinct from the -1 that the field comment gives for all
     * types.
     */
    private Integer oneLevelRecommendType;//一代推荐点数分类：-1:ALL,0:自购点数赠送,1:电商购点赠送,2:扫码购点赠送,3:优惠买单,4:信用卡购点赠送,5:第三方支付点赠送
    private String outOrderNo;       //订单流水号

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getIntoAwardAmount() {
        return intoAwardAmount;
    }

    public void setIntoAwardAmount(BigDecimal intoAwardAmount) {
        this.intoAwardAmount = intoAwardAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getRewardedAmount() {
        return rewardedAmount;
    }

    public void setRewardedAmount(BigDecimal rewardedAmount) {
        this.rewardedAmount = rewardedAmount;
    }

    public BigDecimal getYesterdayRewardCanCarryPoint() {
        return yesterdayRewardCanCarryPoint;
    }

    public void setYesterdayRewardCanCarryPoint(BigDecimal yesterdayRewardCanCarryPoint) {
        this.yesterdayRewardCanCarryPoint = yesterdayRewardCanCarryPoint;
    }

    public BigDecimal getYesterdayRewardNotWithdrawPoint() {
        return yesterdayRewardNotWithdrawPoint;
    }

    public void setYesterdayRewardNotWithdrawPoint(BigDecimal yesterdayRewardNotWithdrawPoint) {
        this.yesterdayRewardNotWithdrawPoint = yesterdayRewardNotWithdrawPoint;
    }

    public BigDecimal getYesterdayRewardCanExchangePoint() {
        return yesterdayRewardCanExchangePoint;
    }

    public void setYesterdayRewardCanExchangePoint(BigDecimal yesterdayRewardCanExchangePoint) {
        this.yesterdayRewardCanExchangePoint = yesterdayRewardCanExchangePoint;
    }

    public Date getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }

    public int getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(int rewardWay) {
        this.rewardWay = rewardWay;
    }

    /**
     * Unboxing the result into an int throws NullPointerException when no type was set.
     */
    public Integer getOneLevelRecommendType() {
        return oneLevelRecommendType;
    }

    public void setOneLevelRecommendType(Integer oneLevelRecommendType) {
        this.oneLevelRecommendType = oneLevelRecommendType;
    }

    /**
     * 入账点数
     */
    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    /**
     * 入账点数
     */
    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }
}
