/*
 * Records one club card payment: amount, time and merchant, with the merchant as an
 * ExpenseCalendarMerchant shared with other account models.
 */
package com.tn.omg.common.model.account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员卡消费记录
 */
public class ExpenseCalendar {

    //支付金额
    private BigDecimal payBalance;
    //支付时间
    private Date payTime;
    //商家信息
    private ExpenseCalendarMerchant merchant;

    public BigDecimal getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(BigDecimal payBalance) {
        this.payBalance = payBalance;
    }

    /**
     * payTime is a mutable java.util.Date; the getter hands out the stored object itself, so
     * changing it changes this record.
     */
    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public ExpenseCalendarMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(ExpenseCalendarMerchant merchant) {
        this.merchant = merchant;
    }
}
