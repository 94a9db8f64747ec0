/*
 * Gathers what an order submission needs in one mutable bean: shipping address, cart products,
 * invoice, freight, coupon, total amount, delivery option flags, distance and free-shipping
 * thresholds, source and buy type. It holds no logic; several fields are declared after their
 * accessors, which Java allows since field order does not affect access. Numeric flag and id
 * fields are primitives that default to 0, while the wrapper fields stay null until set.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;
import java.util.List;

public class SubmitOrder {

    private OrderShippingAddress shippingAddressView;
    /**
     * Holds the caller's list reference directly; the getter returns that same list, so edits on
     * either side are shared.
     */
    private List<ShoppingCartProducts> cartsViewsList;

    /**
     * 发票id
     */
    private int invoiceId;

    /**
     * 运费
     */
    private BigDecimal freight;

    /**
     * 用户卡券id
     */
    private Integer userCardId;

    /**
     * 订单总金额
     */
    private Double amount;

    /**
     * 是否显示同城
     */
    private int showCity;

    /**
     * 是否显示自提
     */
    private int showSelf;

    /**
     * 当前城市
     */
    private Long cityId;

    /**
     * 用户备注
     */
    private String userRemark;

    /**
     * Returns null until the setter runs; because setUserCardId takes a primitive int, it can't
     * reset the field to null afterwards, and unboxing the unset value throws
     * NullPointerException.
     */
    public Integer getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(int userCardId) {
        this.userCardId = userCardId;
    }

    /**
     * A Long wrapper, so it stays null until set, unlike the primitive fields here that default to
     * 0.
     */
    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 订单来源
     */
    private int source;

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    /**
     * amount is a Double while freight is a BigDecimal, so combining them needs an explicit
     * conversion by the caller.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getShowCity() {
        return showCity;
    }

    public void setShowCity(int showCity) {
        this.showCity = showCity;
    }

    public int getShowSelf() {
        return showSelf;
    }

    public void setShowSelf(int showSelf) {
        this.showSelf = showSelf;
    }

    public List<ShoppingCartProducts> getCartsViewsList() {
        return cartsViewsList;
    }

    public void setCartsViewsList(List<ShoppingCartProducts> cartsViewsList) {
        this.cartsViewsList = cartsViewsList;
    }

    public OrderShippingAddress getShippingAddressView() {
        return shippingAddressView;
    }

    public void setShippingAddressView(OrderShippingAddress shippingAddressView) {
        this.shippingAddressView = shippingAddressView;
    }

    /**
     * 当前距离 商家定位与用户收货地址定位的距离差
     */
    private double distance;

    /**
     * Defaults to 0.0 when never set; this class does no distance calculation itself.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getShopOwnerExpressFreeAmount() {
        return shopOwnerExpressFreeAmount;
    }

    public void setShopOwnerExpressFreeAmount(String shopOwnerExpressFreeAmount) {
        this.shopOwnerExpressFreeAmount = shopOwnerExpressFreeAmount;
    }

    public String getMemberExpressFreeAmount() {
        return memberExpressFreeAmount;
    }

    public void setMemberExpressFreeAmount(String memberExpressFreeAmount) {
        this.memberExpressFreeAmount = memberExpressFreeAmount;
    }

    public int getShowExpress() {
        return showExpress;
    }

    public void setShowExpress(int showExpress) {
        this.showExpress = showExpress;
    }

    /**
     * These thresholds and freeDistance are Strings, so any numeric comparison with distance or
     * amount requires parsing by the caller.
     */
    private String shopOwnerExpressFreeAmount;
    private String memberExpressFreeAmount;
    /**
     * Like showCity, showSelf and showActivityShare, an int flag with no allowed values checked
     * here.
     */
    private int showExpress;

    public String getFreeDistance() {
        return freeDistance;
    }

    public void setFreeDistance(String freeDistance) {
        this.freeDistance = freeDistance;
    }

    private String freeDistance;

    /**
     * 售卖方式
     */
    private int buyType;

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * 不支持配送提示信息
     */
    private String noSupportShipHint;

    public String getNoSupportShipHint() {
        return noSupportShipHint;
    }

    public void setNoSupportShipHint(String noSupportShipHint) {
        this.noSupportShipHint = noSupportShipHint;
    }

    // 是否显示活动分享
    private int showActivityShare;

    public int getShowActivityShare() {
        return showActivityShare;
    }

    public void setShowActivityShare(int showActivityShare) {
        this.showActivityShare = showActivityShare;
    }

}
