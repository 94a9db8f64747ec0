/*
 * Holds the price and stock of one chosen specification. salePrice is an exact BigDecimal, and
 * stock is an int that defaults to 0 until set.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

/**
 * 所选规格的价格和库存。
 */
public class SkuInfo {

    private BigDecimal salePrice;

    private int stock;

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
