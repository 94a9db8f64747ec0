/*
 * Carries one goods line of an order: id, name, unit price, count and image. It has plain
 * accessors only, and no total is computed here.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

/**
 * 订单里的一件商品（旧订单列表的字段名）。
 */
public class OrderGoodsList {

    private long id;

    private String goodsName;

    /**
     * Kept as BigDecimal so the price keeps exact decimal digits. The line total is left to the
     * caller, e.g. 12.50 times num 3 gives 37.50.
     */
    private BigDecimal goodsPrice;

    /**
     * Defaults to 0 when unset, and any value, including a negative one, is stored as given.
     */
    private int num;

    /**
     * 商品图
     */
    private String showUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
}
