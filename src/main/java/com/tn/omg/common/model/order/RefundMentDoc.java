/*
 * Serializable refund document for one refund: its number, the money, spendable points, income
 * points, prepaid balance, rebate amount and store manager income returned, a status, the
 * application time and the consumption codes it covers as one string. QrCode holds a reference to
 * one of these, so several codes may point at a document whose codes field lists them.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退款单
 */
public class RefundMentDoc implements Serializable {

    private static final long serialVersionUID = 3081304162183600109L;

    /** 主键 */
    private long id;

    /** 退款单号 */
    private String refundNo;

    /** 退款金额 */
    private BigDecimal amount;

    /** 退回的可消费米 */
    private BigDecimal point;

    /** 退回的收益米 */
    private BigDecimal pointNoCharge;

    /** 退回的预存款 */
    private BigDecimal balance;

    /** 退回的计入折返金额 */
    private BigDecimal refundIntoAwardAmount;

    /** 退回的店长管理收益 */
    private BigDecimal storekeeperManagerIncomeBalance;

    /** 状态 1退款中 2退款失败 3已退款 */
    private int status;

    /** 申请时间 */
    private long time;

    /** 该退款单包含的消费码（客户端拼接显示用） */
    private String codes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public BigDecimal getPointNoCharge() {
        return pointNoCharge;
    }

    public void setPointNoCharge(BigDecimal pointNoCharge) {
        this.pointNoCharge = pointNoCharge;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getRefundIntoAwardAmount() {
        return refundIntoAwardAmount;
    }

    public void setRefundIntoAwardAmount(BigDecimal refundIntoAwardAmount) {
        this.refundIntoAwardAmount = refundIntoAwardAmount;
    }

    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }
}
