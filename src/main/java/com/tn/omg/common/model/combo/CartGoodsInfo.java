/*
 * Represents one cart line: goods id, quantity and the GoodsInfo details.
 */
package com.tn.omg.common.model.combo;

import com.tn.omg.common.model.promotion.GoodsInfo;

import java.io.Serializable;

/**
 * 购物车中的一件商品
 */
public class CartGoodsInfo implements Serializable {

    private static final long serialVersionUID = 6700959146532028928L;

    /** 商品id */
    private Long id;

    /** 数量 */
    private int goodsNum;

    /** 商品信息 */
    private GoodsInfo goodsInfo;

    /**
     * id is a boxed Long, null until set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * goodsNum is not checked; zero or negative values are stored as given.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
