/*
 * Holds a user id with page number and page size for user-scoped paged queries.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 按用户分页查询的body
 */
public class UidPageBody implements Serializable {

    private static final long serialVersionUID = 6713841946156842912L;

    /**
     * Primitive fields all default to 0, so an unset body asks for user 0, page 0, size 0.
     */
    private long uid;

    private int pageNo;

    private int pageSize;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
