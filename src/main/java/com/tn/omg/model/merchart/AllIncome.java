/*
 * Carries a balance and the time of the latest withdrawal as two independent fields, read and
 * written only through plain accessors with no validation or derived values.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;
import java.util.Date;

public class AllIncome implements Serializable {
    /**
     * 余额
     */
    private double balance;

    /**
     * 最新提现时间
     */
    private Date latestWithdrawalTime;

    public double getBalance() {
        return balance;
    }

    public Date getLatestWithdrawalTime() {
        return latestWithdrawalTime;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Stores the given Date reference as is, so later changes to that Date object show through
     * this field.
     */
    public void setLatestWithdrawalTime(Date latestWithdrawalTime) {
        this.latestWithdrawalTime = latestWithdrawalTime;
    }


}
