/*
 * One label and value row for order or after-sale details, with a copy-button flag, a type code,
 * and three separate number fields.
 */
package com.tn.omg.common.model.mall;

/**
 * 订单、售后详情里的一行说明：名称和值；type 不为 0 时这一行可复制单号。
 */
public class MallBlurb {

    private String name;

    private String value;

    /**
     * 是否显示复制按钮
     */
    private boolean show;

    /**
     * 复制哪个单号：1 订单号，2 退货单号，3 换货单号
     */
    private int type;

    private String orderNo;

    private String returnNo;

    private String replaceNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * show and type are separate fields, and nothing here keeps show true exactly when type is
     * nonzero.
     */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Chooses which number field a copy refers to. For example, type 2 means returnNo, and an
     * unset type reads 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getReplaceNo() {
        return replaceNo;
    }

    public void setReplaceNo(String replaceNo) {
        this.replaceNo = replaceNo;
    }
}
