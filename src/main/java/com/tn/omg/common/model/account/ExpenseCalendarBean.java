/*
 * Holds one page of payment records with the current page number and total page count, shaped like
 * ClubCardBean.
 */
package com.tn.omg.common.model.account;

import java.util.List;

/**
 * 会员卡消费记录分页列表
 */
public class ExpenseCalendarBean {

    private int currentPageNo;

    private int totalPageCount;

    private List<ExpenseCalendar> data;

    /**
     * Both page counters are ints that default to 0, so a test such as currentPageNo <
     * totalPageCount on an unset bean gives 0 < 0, false.
     */
    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<ExpenseCalendar> getData() {
        return data;
    }

    public void setData(List<ExpenseCalendar> data) {
        this.data = data;
    }
}
