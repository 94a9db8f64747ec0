/*
 * Describes one order paid with a club card code: order number, amount, and merchant details
 * reused from ExpenseCalendarMerchant. Despite the name, it holds a single order, not a list.
 */
package com.tn.omg.common.model.account;

import java.math.BigDecimal;

/**
 * 会员码支付的订单
 */
public class ClubCardQrCodeOrdersList {

    //订单号
    private String orderNo;
    //支付金额
    private BigDecimal payBalance;
    //商家信息
    private ExpenseCalendarMerchant merchant;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * BigDecimal keeps the amount exact.
     */
    public BigDecimal getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(BigDecimal payBalance) {
        this.payBalance = payBalance;
    }

    public ExpenseCalendarMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(ExpenseCalendarMerchant merchant) {
        this.merchant = merchant;
    }
}
