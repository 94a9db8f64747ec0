/*
 * Bundles a current balance, a BankCard and a royalty rate so they can travel together as one
 * Serializable object; the class only stores and returns them.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;

public class DrawPrepare implements Serializable {
    /**
     * 当前余额
     */
    private double balance;
    /**
     * 银行卡信息
     */
    private BankCard bankCard;

    /**
     * 提成比例
     */
    private double royaltyRate;

    public BankCard getBankCard() {
        return bankCard;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public double getRoyaltyRate() {
        return royaltyRate;
    }

    /**
     * Any double is kept, with no range check on the rate.
     */
    public void setRoyaltyRate(double royaltyRate) {
        this.royaltyRate = royaltyRate;
    }

}
