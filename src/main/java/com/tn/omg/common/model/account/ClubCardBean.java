/*
 * Holds one page of club cards: the current page number, the total page count and that page's
 * ClubCard items.
 */
package com.tn.omg.common.model.account;

import java.util.List;

/**
 * 会员卡分页列表
 */
public class ClubCardBean {

    private int currentPageNo;

    private int totalPageCount;

    private List<ClubCard> data;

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

    /**
     * Returns null if data was never set, so callers should check before iterating.
     */
    public List<ClubCard> getData() {
        return data;
    }

    public void setData(List<ClubCard> data) {
        this.data = data;
    }
}
