/*
 * Represents one cart line, and the same object is used for order submission. Product-level and
 * sku-level price and stock sit side by side with the chosen quantity, the reward fields, an
 * exchange-point flag and group-buy fields. canBuy and select are set by callers; nothing in the
 * class derives them from stock or quantity. All fields use plain accessors with Java defaults of
 * 0, false or null.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

/**
 * 购物车里的商品，也是提交订单时的商品。
 */
public class ShoppingCartProducts {

    private int productId;

    private String productName;

    private String imageUrl;

    /**
     * Product-wide price. skuSalePrice holds the price of the chosen specification, and this class
     * never chooses between the two.
     */
    private BigDecimal productSalePrice;

    /**
     * Product-wide stock, kept apart from skuStock. With quantity 3, skuStock 2 and productStock
     * 10, a check against the sku fails while one against the product passes, so the caller must
     * pick the right field when setting canBuy.
     */
    private int productStock;

    /**
     * 供货类型
     */
    private int productSupplierType;

    /**
     * Text id of the selected sku; MallProductSpecification describes its value ids as parts of
     * it.
     */
    private String skuId;

    /**
     * 所选规格
     */
    private String skuAttrValue;

    private BigDecimal skuSalePrice;

    private int skuStock;

    /**
     * No bounds are applied here: zero, negative or above-stock counts are stored as given.
     */
    private int quantity;

    /**
     * Paired with tnRewardRate, and both are passed through unchanged. The id defaults to 0.
     */
    private int tnRewardId;

    /**
     * BigDecimal keeps the rate exact, but the field is null until set, so arithmetic on it must
     * check for null first.
     */
    private BigDecimal tnRewardRate;

    /**
     * An int flag rather than a boolean, matching OrderItemsBean, where 1 is documented as paying
     * with exchange points.
     */
    private int useExchangePoint;

    /**
     * 拼团活动
     */
    private int activityId;

    /**
     * 成团人数
     */
    private int groupPersonsNum;

    /**
     * 参与的拼团单号
     */
    private String pinOrderNo;

    /**
     * 库存够时可买（本地算）
     */
    private boolean canBuy;

    /**
     * 是否勾选
     */
    private boolean select;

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

    public BigDecimal getProductSalePrice() {
        return productSalePrice;
    }

    public void setProductSalePrice(BigDecimal productSalePrice) {
        this.productSalePrice = productSalePrice;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public int getProductSupplierType() {
        return productSupplierType;
    }

    public void setProductSupplierType(int productSupplierType) {
        this.productSupplierType = productSupplierType;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuAttrValue() {
        return skuAttrValue;
    }

    public void setSkuAttrValue(String skuAttrValue) {
        this.skuAttrValue = skuAttrValue;
    }

    public BigDecimal getSkuSalePrice() {
        return skuSalePrice;
    }

    public void setSkuSalePrice(BigDecimal skuSalePrice) {
        this.skuSalePrice = skuSalePrice;
    }

    public int getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(int skuStock) {
        this.skuStock = skuStock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getTnRewardId() {
        return tnRewardId;
    }

    public void setTnRewardId(int tnRewardId) {
        this.tnRewardId = tnRewardId;
    }

    public BigDecimal getTnRewardRate() {
        return tnRewardRate;
    }

    public void setTnRewardRate(BigDecimal tnRewardRate) {
        this.tnRewardRate = tnRewardRate;
    }

    public int getUseExchangePoint() {
        return useExchangePoint;
    }

    public void setUseExchangePoint(int useExchangePoint) {
        this.useExchangePoint = useExchangePoint;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getGroupPersonsNum() {
        return groupPersonsNum;
    }

    public void setGroupPersonsNum(int groupPersonsNum) {
        this.groupPersonsNum = groupPersonsNum;
    }

    public String getPinOrderNo() {
        return pinOrderNo;
    }

    public void setPinOrderNo(String pinOrderNo) {
        this.pinOrderNo = pinOrderNo;
    }

    /**
     * Only stores the value it is given; no stock comparison happens in this getter.
     */
    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
