/*
 * Holds one brand-wholesale group-buy product for a listing: activity and product ids, name,
 * image, two prices and group progress counts. The group price is text while the original price is
 * a BigDecimal, so comparing them needs a parse first, e.g. new BigDecimal("59.00"). The class is
 * Serializable with a fixed serialVersionUID and has plain accessors only.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 品牌批发（拼团）商品。
 */
public class BrandWholesale implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int activityId;

    private int productId;

    private String productName;

    private String imageUrl;

    /**
     * 拼团价
     */
    private String activityPrice;

    /**
     * 原价
     */
    private BigDecimal originalPrice;

    /**
     * 成团人数
     */
    private int groupPersonsNum;

    /**
     * 已拼件数
     */
    private int saleNum;

    /**
     * 正在拼的团数
     */
    private int counts;

    /**
     * 标签，逗号分隔
     */
    private String labels;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returned exactly as stored. A non-numeric value makes a BigDecimal parse throw
     * NumberFormatException.
     */
    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGroupPersonsNum() {
        return groupPersonsNum;
    }

    public void setGroupPersonsNum(int groupPersonsNum) {
        this.groupPersonsNum = groupPersonsNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * counts, saleNum and groupPersonsNum are independent ints that default to 0, and nothing here
     * keeps them in any relation.
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * Raw text that callers split on commas, e.g. "a,b" gives two labels. A null value must be
     * checked before splitting.
     */
    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
