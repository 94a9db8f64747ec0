/*
 * Serializable holder for one order row in an operator's store order list: payment time and
 * amount, a completion time and the amount that enters the rebate. Each is a plain field with a
 * getter and setter and no checks.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 运营商店面订单明细
 */
public class StoresOrderDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date payTime;// 支付时间
    /**
     * BigDecimal keeps the money exact; the field stays null until set, so callers must handle a
     * missing amount.
     */
    private BigDecimal payMoney;// 支付金额
    private Date createTime;// 完成时间
    private BigDecimal intoAwardAmount;// 进入折返金额

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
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
}
