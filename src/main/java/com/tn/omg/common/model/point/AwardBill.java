/*
 * Serializable line of a shareholder income bill for one order, holding payment and completion
 * times, the amount paid and the amount that enters the rebate, with plain getters and setters.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 股东收益账单（一笔订单）
 */
public class AwardBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date payTime;// 支付时间
    private Date completeTime;// 完成时间
    private BigDecimal payMoney;// 支付金额
    /**
     * Holds the same kinds of values as StoresOrderDetails, but here the completion time is
     * completeTime and the rebate amount intoAwardMoney, so mapping between the two needs care.
     */
    private BigDecimal intoAwardMoney;// 进入折返金额

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getIntoAwardMoney() {
        return intoAwardMoney;
    }

    public void setIntoAwardMoney(BigDecimal intoAwardMoney) {
        this.intoAwardMoney = intoAwardMoney;
    }
}
