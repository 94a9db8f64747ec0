/*
 * Carries a city id with a page number and page size for a paged query by city.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 按城市分页查询的body
 */
public class GetPadingBody implements Serializable {

    private static final long serialVersionUID = 5502247975909305462L;

    private long cityId;

    private int pageNo;

    private int pageSize;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * All three fields are primitives and read 0 when not set.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
