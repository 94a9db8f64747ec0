/*
 * Lists the pages shown in a web view, each with a numeric id and a display title.
 */
package com.tn.omg.common.enums;

/**
 * WebView 展示的页面类型
 */
public enum WebViewPageType {
    /**
     * 商务合作
     */
    COOPERATION(0, "商务合作"),
    /**
     * 抢单协议
     */
    GRAB_AGREEMENT(1, "抢单协议"),
    /**
     * 法律声明
     */
    ANNOUNCEMENT(2, "法律声明"),
    /**
     * 关于
     */
    ABOUT(3, "关于"),
    /**
     * 用户帮助
     */
    HELP(4, "用户帮助"),
    /**
     * 联系我们
     */
    CONTACT_INFO(5, "联系我们"),
    /**
     * 公司简介
     */
    ABOUT_OMG(6, "公司简介"),
    /**
     * 用户协议
     */
    USER_AGREEMENT(7, "用户协议"),
    /**
     * 退款帮助
     */
    REFUND_HELP(8, "退款帮助"),
    /**
     * 赠予说明
     */
    GIVE_DESC(9, "赠予说明"),
    /**
     * 收益须知
     */
    WITHDRAW_RULE(10, "收益须知"),
    /**
     * 提现须知
     */
    WITHDRAW_NOTICE(11, "提现须知"),
    /**
     * 服务协议
     */
    WITHDRAW_PROTOCAL(12, "服务协议"),
    /**
     * 商品明细
     */
    GOODS_DETAILES(-1, "商品明细"),
    /**
     * 悠全商城
     */
    Shop(-2, "悠全商城"),
    /**
     * 店长收益须知
     */
    SHOP_MANAGER_RULE(19, "店长收益须知"),

    /**
     * 平台申明
     */
    MERCHANT_MEMBER(21, "平台申明"),

    /**
     * Ids are not ordinals: they skip from 12 to 19 and 21, and two pages use -1 and -2, so
     * finding a page by id means comparing the id field, not using ordinal().
     */
    ;

    WebViewPageType(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Public final fields, set once by the constructor.
     */
    public final int id;
    public final String title;
}
