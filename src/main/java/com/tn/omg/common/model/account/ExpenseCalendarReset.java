/*
 * Groups ExpenseCalendarMerchantReset lines under one creation time; the list is stored and
 * returned as the same reference and is null until set.
 */
package com.tn.omg.common.model.account;

import java.util.Date;
import java.util.List;

public class ExpenseCalendarReset {

    private Date createTime;

    private List<ExpenseCalendarMerchantReset> merchantResets;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<ExpenseCalendarMerchantReset> getMerchantResets() {
        return merchantResets;
    }

    public void setMerchantResets(List<ExpenseCalendarMerchantReset> merchantResets) {
        this.merchantResets = merchantResets;
    }
}
