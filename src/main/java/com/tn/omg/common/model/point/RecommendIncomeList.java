/*
 * One page of recommendation income items with its paging data: the current page number, the total
 * number of pages and the total item count.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐收益分页
 */
public class RecommendIncomeList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RecommendIncomeItem> data;
    /**
     * All three counters are primitive ints defaulting to 0; the class does not check that
     * currentPageNo lies within totalPageCount.
     */
    private int currentPageNo;
    private int totalPageCount;
    private int totalCount;

    public List<RecommendIncomeItem> getData() {
        return data;
    }

    public void setData(List<RecommendIncomeItem> data) {
        this.data = data;
    }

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
