/*
 * Serializable consumption code attached to an order: the code text, an image location, its
 * amount, the amount counted toward the rebate, whether it was used, any refund document for it
 * and a check flag for refund selection. The RefundMentDoc reference links each code to its
 * refund, and the fields hold values without cross-checks.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 消费码（二维码）
 */
public class QrCode implements Serializable {

    private static final long serialVersionUID = 3903811689585480822L;

    /** 主键 */
    private Long id;

    /** 消费码 */
    private String code;

    /** 二维码图片地址 */
    private String img;

    /** 该码对应的金额 */
    private double amount;

    /** 计入折返的金额 */
    private BigDecimal intoAwardAmount;

    /** 是否已消费 */
    private boolean used;

    /** 该码的退款单，没有退款时为 null */
    private RefundMentDoc refundMentDoc;

    /** 申请退款时是否勾选（客户端用） */
    private boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public BigDecimal getIntoAwardAmount() {
        return intoAwardAmount;
    }

    public void setIntoAwardAmount(BigDecimal intoAwardAmount) {
        this.intoAwardAmount = intoAwardAmount;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public RefundMentDoc getRefundMentDoc() {
        return refundMentDoc;
    }

    public void setRefundMentDoc(RefundMentDoc refundMentDoc) {
        this.refundMentDoc = refundMentDoc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
