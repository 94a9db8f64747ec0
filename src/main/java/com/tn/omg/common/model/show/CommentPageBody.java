/*
 * Holds the paging query for comments: a type code, a business id, and page number and size.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;

/**
 * 评论分页的body
 */
public class CommentPageBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -1937214590856234561L;

    private int type; // 类型

    /**
     * Primitive long, 0 when unset.
     */
    private long bussinessId; // 业务的id

    /**
     * Paging values default to 0 with no range check in this class.
     */
    private int pageNo;

    private int pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(long bussinessId) {
        this.bussinessId = bussinessId;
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
