/*
 * Serializable withdrawal record: its id, serial number, submit time, status and failure reason,
 * then four requested amounts, four matching fees, the withheld income tax, the amount actually
 * received and the bank card used. Each amount has a fee field paired by suffix: amount with
 * poundage, and RecommendIncome, NoCharge and StorekeeperManagerIncome each with its own poundage
 * field. The class only stores these values; it computes no totals and does not check that
 * realAmount agrees with the amounts, fees and tax.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 提现记录
 */
public class Withdraw implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String withdrawalNo;// 提现流水号
    private Date createTime;// 提交时间
    /**
     * Two codes, 0 and 1, both mean the request is in progress, so a check for pending must accept
     * either; a new record defaults to 0.
     */
    private int status;// 0、1 申请中，2 已完成，3 提现失败
    private String failReason;// 失败原因
    /**
     * Four separate pools are withdrawn side by side, each as a nullable BigDecimal; a pool never
     * set stays null, so summing them needs null checks.
     */
    private BigDecimal amount;// 积分
    private BigDecimal amountRecommendIncome;// 推荐收益
    private BigDecimal amountNoCharge;// 无手续费积分
    private BigDecimal amountStorekeeperManagerIncome;// 店长收益
    /**
     * Fee for the amount field; each following poundage field pairs with the amount field of the
     * same suffix, for example poundageNoCharge with amountNoCharge.
     */
    private BigDecimal poundage;
    private BigDecimal poundageRecommendIncome;
    private BigDecimal poundageNoCharge;
    private BigDecimal poundageStorekeeperManagerIncome;
    private BigDecimal withholdingTax;// 个人所得税
    /**
     * Stored as its own field rather than derived, so it can differ from the amounts minus fees
     * and tax if either side is changed alone.
     */
    private BigDecimal realAmount;// 实际到账
    /**
     * Holds the card for this withdrawal; null until set.
     */
    private PointBankCard pointBankCard;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWithdrawalNo() {
        return withdrawalNo;
    }

    public void setWithdrawalNo(String withdrawalNo) {
        this.withdrawalNo = withdrawalNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmountRecommendIncome() {
        return amountRecommendIncome;
    }

    public void setAmountRecommendIncome(BigDecimal amountRecommendIncome) {
        this.amountRecommendIncome = amountRecommendIncome;
    }

    public BigDecimal getAmountNoCharge() {
        return amountNoCharge;
    }

    public void setAmountNoCharge(BigDecimal amountNoCharge) {
        this.amountNoCharge = amountNoCharge;
    }

    public BigDecimal getAmountStorekeeperManagerIncome() {
        return amountStorekeeperManagerIncome;
    }

    public void setAmountStorekeeperManagerIncome(BigDecimal amountStorekeeperManagerIncome) {
        this.amountStorekeeperManagerIncome = amountStorekeeperManagerIncome;
    }

    public BigDecimal getPoundage() {
        return poundage;
    }

    public void setPoundage(BigDecimal poundage) {
        this.poundage = poundage;
    }

    public BigDecimal getPoundageRecommendIncome() {
        return poundageRecommendIncome;
    }

    public void setPoundageRecommendIncome(BigDecimal poundageRecommendIncome) {
        this.poundageRecommendIncome = poundageRecommendIncome;
    }

    public BigDecimal getPoundageNoCharge() {
        return poundageNoCharge;
    }

    public void setPoundageNoCharge(BigDecimal poundageNoCharge) {
        this.poundageNoCharge = poundageNoCharge;
    }

    public BigDecimal getPoundageStorekeeperManagerIncome() {
        return poundageStorekeeperManagerIncome;
    }

    public void setPoundageStorekeeperManagerIncome(BigDecimal poundageStorekeeperManagerIncome) {
        this.poundageStorekeeperManagerIncome = poundageStorekeeperManagerIncome;
    }

    public BigDecimal getWithholdingTax() {
        return withholdingTax;
    }

    public void setWithholdingTax(BigDecimal withholdingTax) {
        this.withholdingTax = withholdingTax;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public PointBankCard getPointBankCard() {
        return pointBankCard;
    }

    public void setPointBankCard(PointBankCard pointBankCard) {
        this.pointBankCard = pointBankCard;
    }
}
