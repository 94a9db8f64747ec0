/*
 * Carries a thumbs-up request as a serializable bean pairing an int type with a long business id,
 * both defaulting to 0 and stored without checks.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 点赞的body
 */
public class ThumbUpBody implements Serializable {

    private static final long serialVersionUID = -79765240725980353L;

    // 类型
    private int type;

    // 业务的id
    private long bussinessId;


    public int getType() {
        return type;
    }

    public long getBussinessId() {
        return bussinessId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBussinessId(long bussinessId) {
        this.bussinessId = bussinessId;
    }
}
