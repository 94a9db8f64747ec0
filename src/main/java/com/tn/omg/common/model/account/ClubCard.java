/*
 * Holds one membership card as a card number, a BigDecimal balance and the ExpenseCalendarMerchant
 * it belongs to; it is a plain mutable bean and does not implement Serializable.
 */
package com.tn.omg.common.model.account;

import java.math.BigDecimal;

public class ClubCard {

    /**
     * Primitive id, so an unset card reads as 0 rather than null.
     */
    private long id;
    //会员卡号
    private String clubCardNo;
    //余额
    private BigDecimal balance;
    // 商家信息
    private ExpenseCalendarMerchant merchant;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClubCardNo() {
        return clubCardNo;
    }

    public void setClubCardNo(String clubCardNo) {
        this.clubCardNo = clubCardNo;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public ExpenseCalendarMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(ExpenseCalendarMerchant merchant) {
        this.merchant = merchant;
    }
}
