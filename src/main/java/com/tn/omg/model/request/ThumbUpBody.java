/*
 * Pairs a long bussinessId with an int type; it is not Serializable.
 */
package com.tn.omg.model.request;

public class ThumbUpBody {
    private long bussinessId;
    /**
     * 点赞类型
     */
    private int type;

    public int getType() {
        return type;
    }

    public long getBussinessId() {
        return bussinessId;
    }

    /**
     * Any int is kept; no values are checked here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setBussinessId(long bussinessId) {
        this.bussinessId = bussinessId;
    }
}
