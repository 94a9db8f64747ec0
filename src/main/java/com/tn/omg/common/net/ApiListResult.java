/*
 * Holds one page of paged data: the page content as text plus the current page, page count and
 * total item count. toString prints the counters before the page data.
 */
package com.tn.omg.common.net;

import java.io.Serializable;

/**
 * 分页数据：ApiResult.data 解析而来。
 * data 为当前页的列表（JSON 文本），还有下一页的条件是 currentPageNo < totalPageCount。
 */
public class ApiListResult implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 5037861458820643617L;

    // 当前页的数据（JSON 文本）
    private String data;

    // 当前页码
    private int currentPageNo;

    // 总页数
    private int totalPageCount;

    // 总条数
    private int totalCount;

    public String getData() {
        return data;
    }

    public void setData(String data) {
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

    /**
     * Puts data last so the short counters stay readable before a possibly long payload; a null
     * data prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ApiListResult{" +
                "currentPageNo=" + currentPageNo +
                ", totalPageCount=" + totalPageCount +
                ", totalCount=" + totalCount +
                ", data='" + data + '\'' +
                '}';
    }
}
