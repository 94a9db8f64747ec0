/*
 * Request body for a paged query by city: three primitive fields with plain accessors and no
 * checks. Any field never set reads 0, and pageNo and pageSize accept any int, negatives included.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 按城市分页查询的body
 */
public class CityPageBody implements Serializable {

    private static final long serialVersionUID = 5012952677141503215L;

    private long cityId;

    private int pageNo;

    private int pageSize;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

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
