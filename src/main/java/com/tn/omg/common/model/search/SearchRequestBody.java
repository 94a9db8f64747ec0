/*
 * Holds a search query: the city, the keyword, a list of target types, the merchant system and
 * paging values.
 */
package com.tn.omg.common.model.search;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索的body
 */
public class SearchRequestBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -8166281094651396512L;

    /**
     * Primitive long, so an unset city is sent as 0.
     */
    private long cityId;

    private String keyword;

    private List<Integer> types; // 搜索的类型：2 商家，5 商城商品

    private String sys; // 商家所属系统

    /**
     * Paging values default to 0 and are not checked for range here.
     */
    private int pageNo;

    private int pageSize;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the stored list itself, so edits made through it change this body.
     */
    public List<Integer> getTypes() {
        return types;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list show up here,
     * and null is stored as is.
     */
    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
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
