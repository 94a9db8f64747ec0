/*
 * Names the pages shown in a web view, each with a numeric id and a title.
 */
package com.tn.omg.enums;

public enum WebViewPageType {
    COOPERATION(0, "商务合作"),
    GRAB_AGREEMENT(1, "抢单协议"),
    ANNOUNCEMENT(2, "特别声明"),
    ABOUT(3, "关于"),
    HELP(4, "用户帮助"),
    CONTACT_INFO(5, "联系我们"),
    ABOUT_OMG(6, "公司简介"),
    USER_AGREEMENT(7, "用户协议"),
    REFUND_HELP(8, "退款帮助"),
    GIVE_DESC(9, "赠予说明"),

    /**
     * Its id of -1 sits outside the 0 to 9 run of the others.
     */
    GOODS_DETAILES(-1, "商品明细");

    public final int id;
    public final String title;

    WebViewPageType(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
