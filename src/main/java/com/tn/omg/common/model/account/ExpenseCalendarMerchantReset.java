/*
 * One merchant line of an expense calendar entry, made of the merchant name, the amount paid as
 * BigDecimal and the time as a mutable Date.
 */
package com.tn.omg.common.model.account;

import java.math.BigDecimal;
import java.util.Date;

public class ExpenseCalendarMerchantReset {

    private String name;

    private BigDecimal payBalance;

    private Date time;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(BigDecimal payBalance) {
        this.payBalance = payBalance;
    }

    public Date getTime() {
        return time;
    }

    /**
     * No copy is made, so changing the passed Date afterwards also changes this entry.
     */
    public void setTime(Date time) {
        this.time = time;
    }
}
