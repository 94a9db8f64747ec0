/*
 * Holds one page of HomePageProducts with its page number and the total page count. Comparing the
 * two tells whether more pages follow, e.g. currentPageNo 3 with totalPageCount 3 marks the last
 * page.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

/**
 * 一页商品。
 */
public class ProductsList {

    private int currentPageNo;

    private int totalPageCount;

    private List<HomePageProducts> data;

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

    public List<HomePageProducts> getData() {
        return data;
    }

    public void setData(List<HomePageProducts> data) {
        this.data = data;
    }
}
