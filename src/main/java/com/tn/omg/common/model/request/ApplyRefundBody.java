/*
 * Carries a refund request: the order id, a reason, extra notes and the ids of the codes to
 * refund.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 申请退款的body
 */
public class ApplyRefundBody implements Serializable {

    private static final long serialVersionUID = 2551593429616191291L;

    private long orderId;

    // 退款原因
    private String reason;

    // 补充说明
    private String tease;

    // 退款的券码
    private List<Long> codeIds;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTease() {
        return tease;
    }

    public void setTease(String tease) {
        this.tease = tease;
    }

    /**
     * codeIds may be null or empty; the list is kept by reference, so later changes the caller
     * makes to it show through here.
     */
    public List<Long> getCodeIds() {
        return codeIds;
    }

    public void setCodeIds(List<Long> codeIds) {
        this.codeIds = codeIds;
    }
}
