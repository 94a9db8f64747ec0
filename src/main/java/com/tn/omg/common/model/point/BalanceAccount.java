/*
 * Serializable entry in a balance account history: when it was created, its account type and
 * business type codes, and the withdrawable and non-withdrawable parts of the amount.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 余额账户记录
 */
public class BalanceAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createTime;
    /**
     * Only 0 means payment; any other value counts as an incoming entry, so a new code lands in
     * that group too.
     */
    private int accountType;// 0 支付，其余入账
    private int bizType;// 6 退款，其余充值
    /**
     * The amount is split across two BigDecimal fields and the class keeps no total, so a full
     * amount must be added up from both.
     */
    private BigDecimal paymentCanWithdrawAmount;// 可提现部分
    private BigDecimal paymentNoWithdrawAmount;// 不可提现部分

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public BigDecimal getPaymentCanWithdrawAmount() {
        return paymentCanWithdrawAmount;
    }

    public void setPaymentCanWithdrawAmount(BigDecimal paymentCanWithdrawAmount) {
        this.paymentCanWithdrawAmount = paymentCanWithdrawAmount;
    }

    public BigDecimal getPaymentNoWithdrawAmount() {
        return paymentNoWithdrawAmount;
    }

    public void setPaymentNoWithdrawAmount(BigDecimal paymentNoWithdrawAmount) {
        this.paymentNoWithdrawAmount = paymentNoWithdrawAmount;
    }
}
