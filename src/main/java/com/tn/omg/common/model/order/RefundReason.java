/*
 * One selectable refund reason: the reason text and a boolean flag marking whether it is chosen,
 * false until set.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 退款原因
 */
public class RefundReason implements Serializable {

    private static final long serialVersionUID = 4310315596361569263L;

    /** 原因 */
    private String reason;

    /** 是否选中（客户端用） */
    private boolean flag;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
