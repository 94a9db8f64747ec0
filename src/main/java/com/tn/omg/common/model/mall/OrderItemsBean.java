/*
 * Carries one item of a mall order together with its order, group-buy, shipping, after-sale and
 * review state. Every field is a plain value read and written through a matching getter and
 * setter, with no checks and no derived values. The status ints therefore hold whatever codes the
 * data source sends. The class is Serializable, so an item can be written out and read back as a
 * whole.
 */
package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城订单里的一件商品，带发货、评价、拼团状态。
 */
public class OrderItemsBean implements Serializable {

    /**
     * Changing this constant makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单项编号
     */
    private int id;

    /**
     * Numeric product id, separate from the item id above; both default to 0 when unset.
     */
    private int productId;

    private String productsName;

    /**
     * Kept as text, so its exact characters are preserved. The ids of
     * MallProductSpecification.ValueBean are described as being joined into it.
     */
    private String skuId;

    /**
     * 规格
     */
    private String attributes;

    private String thumbnailsUrl;

    /**
     * Exact decimal unit price. Totals are left to callers, e.g. 9.90 with quantity 2 gives 19.80.
     */
    private BigDecimal salePrice;

    /**
     * Defaults to 0, and nothing here rejects zero or negative counts.
     */
    private int quantity;

    /**
     * 1 用兑换积分购买
     */
    private int useExchangePoint;

    /**
     * Order number as text, shared with the order this item belongs to.
     */
    private String orderNo;

    /**
     * Raw status code copied as given. The class never relates it to deliveryStatus or pinStatus,
     * so any combination can be stored.
     */
    private int orderStatus;

    /**
     * 订单类型，2 拼团
     */
    private int orderType;

    /**
     * 拼团状态
     */
    private int pinStatus;

    /**
     * 售后/发货状态
     */
    private int deliveryStatus;

    /**
     * 0 未评价
     */
    private int reviewsStatus;

    /**
     * 快递公司编码
     */
    private String expressCompanyAbb;

    /**
     * 快递单号
     */
    private String shipOrderNumber;

    /**
     * 配送方式
     */
    private String shippingModeName;

    /**
     * 不可再操作售后
     */
    private boolean notOperate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getThumbnailsUrl() {
        return thumbnailsUrl;
    }

    public void setThumbnailsUrl(String thumbnailsUrl) {
        this.thumbnailsUrl = thumbnailsUrl;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUseExchangePoint() {
        return useExchangePoint;
    }

    public void setUseExchangePoint(int useExchangePoint) {
        this.useExchangePoint = useExchangePoint;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(int pinStatus) {
        this.pinStatus = pinStatus;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getReviewsStatus() {
        return reviewsStatus;
    }

    public void setReviewsStatus(int reviewsStatus) {
        this.reviewsStatus = reviewsStatus;
    }

    public String getExpressCompanyAbb() {
        return expressCompanyAbb;
    }

    public void setExpressCompanyAbb(String expressCompanyAbb) {
        this.expressCompanyAbb = expressCompanyAbb;
    }

    public String getShipOrderNumber() {
        return shipOrderNumber;
    }

    public void setShipOrderNumber(String shipOrderNumber) {
        this.shipOrderNumber = shipOrderNumber;
    }

    public String getShippingModeName() {
        return shippingModeName;
    }

    public void setShippingModeName(String shippingModeName) {
        this.shippingModeName = shippingModeName;
    }

    /**
     * Named with the boolean "is" prefix, so bean-based tools see the property as notOperate. It
     * defaults to false, which leaves after-sale actions open.
     */
    public boolean isNotOperate() {
        return notOperate;
    }

    public void setNotOperate(boolean notOperate) {
        this.notOperate = notOperate;
    }
}
