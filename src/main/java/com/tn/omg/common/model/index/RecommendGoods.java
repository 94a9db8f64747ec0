/*
 * Describes one recommended product for the home page: its ids, name, thumbnail, price, sales
 * count, stock and highest reward rate. The fields are primitives except the name, thumbnail and
 * rate, so unset numbers read as 0 rather than null.
 */
package com.tn.omg.common.model.index;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 推荐商品
 */
public class RecommendGoods implements Serializable {

    private static final long serialVersionUID = -56585225024958328L;

    /**
     * 商品ID
     */
    private int productId;


    /**
     * 品牌Id
     */
    private int brandId;
    /**
     * 商品名
     */
    private String productName;

    /**
     * 缩略图
     */
    private String thumbnailUrl310;

    /**
     * 现价
     */
    private double salePrice;

    /**
     * Sales count and stock have no bound checks; any int, negative values included, is stored as
     * given.
     */
    private int saleCounts;

    private int stock;

    /**
     * Kept as a BigDecimal while salePrice is a double, so the rate keeps its exact decimal scale
     * and may be null.
     */
    private BigDecimal highestRewardRate;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getThumbnailUrl310() {
        return thumbnailUrl310;
    }

    public void setThumbnailUrl310(String thumbnailUrl310) {
        this.thumbnailUrl310 = thumbnailUrl310;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleCounts() {
        return saleCounts;
    }

    public void setSaleCounts(int saleCounts) {
        this.saleCounts = saleCounts;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public BigDecimal getHighestRewardRate() {
        return highestRewardRate;
    }

    public void setHighestRewardRate(BigDecimal highestRewardRate) {
        this.highestRewardRate = highestRewardRate;
    }

    /**
     * Only productId, brandId, productName, thumbnailUrl310 and salePrice appear in the output;
     * saleCounts, stock and highestRewardRate are left out, so logs built from it will not show
     * them.
     */
    @Override
    public String toString() {
        return "RecommendGoods{" +
                "productId=" + productId +
                ", brandId=" + brandId +
                ", productName='" + productName + '\'' +
                ", thumbnailUrl310='" + thumbnailUrl310 + '\'' +
                ", salePrice=" + salePrice +
                '}';
    }
}
