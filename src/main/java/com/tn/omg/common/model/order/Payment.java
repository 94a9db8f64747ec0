/*
 * Serializable description of one payment method: id, display name, a class name choosing the
 * payment kind, a note and a selection flag. OrderInfo holds these as the offered options and
 * RefundInfo holds one as the original method.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 支付方式
 */
public class Payment implements Serializable {

    private static final long serialVersionUID = 7811155348321456308L;

    /** 主键 */
    private Long id;

    /** 支付方式名称 */
    private String name;

    /** 支付类名 Wepay/Alipay/Cash/Point */
    private String className;

    /** 说明 */
    private String note;

    /** 是否选中（客户端用） */
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
