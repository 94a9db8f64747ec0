/*
 * Holds one page of BrandWholesale items with its page number and the total page count.
 * currentPageNo below totalPageCount means more pages remain, e.g. page 1 of 4.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.util.List;

/**
 * 一页品牌批发商品。
 */
public class BrandWholesaleList {

    private int currentPageNo;

    private int totalPageCount;

    private List<BrandWholesale> data;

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

    public List<BrandWholesale> getData() {
        return data;
    }

    public void setData(List<BrandWholesale> data) {
        this.data = data;
    }
}
