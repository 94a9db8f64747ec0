/*
 * Describes one product in a group-buy payment result: activity and product ids, name, image,
 * chosen specification text, group price and group progress counts. Unlike BrandWholesale,
 * activityPrice here is a BigDecimal, so values copied between the two need a conversion.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.math.BigDecimal;

/**
 * 拼团支付结果里的商品。
 */
public class PayResultProductList {

    private int activityId;

    private int productId;

    private String productName;

    private String imageUrl;

    /**
     * Specification text of the item, like OrderItemsBean.attributes.
     */
    private String attributes;

    private BigDecimal activityPrice;

    /**
     * groupPersonsNum and saleNum both default to 0 and are stored as given, with no relation
     * enforced between them.
     */
    private int groupPersonsNum;

    private int saleNum;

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

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public BigDecimal getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(BigDecimal activityPrice) {
        this.activityPrice = activityPrice;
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
}
