/*
 * Pairs one reason text with a selection flag that starts false. Nothing here limits how many
 * reasons can be selected at once.
 */
package com.tn.omg.common.model.mall;

/**
 * 退款/换货原因，select 为弹窗里是否选中。
 */
public class MallRefundReason {

    private String reason;

    private boolean select;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
