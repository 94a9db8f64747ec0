/*
 * Carries a cart checkout: the cart groups, total amount, chosen delivery option id, two point
 * amounts, and receiver name, address and phone numbers.
 */
package com.tn.omg.common.model.combo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车结算（下单）
 */
public class ShopShoppingCartSettlementValidate implements Serializable {

    private static final long serialVersionUID = 5510546213192106427L;

    /** 购物车项 */
    private List<ShopShoppingCartItem> cartItems;

    /** 总金额 */
    private BigDecimal totalAmount;

    /** 配送方式 */
    private Long distribution;

    /** 使用的可消费米 */
    private BigDecimal point;

    /** 使用的收益米 */
    private BigDecimal pointNoCharge;

    /** 收货人 */
    private String acceptName;

    /** 收货地址 */
    private String address;

    /** 手机 */
    private String mobile;

    /** 电话 */
    private String telphone;

    /**
     * Returns the list as stored, or null if never set.
     */
    public List<ShopShoppingCartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopShoppingCartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * totalAmount is stored as given; this class does not recompute it from cartItems or subtract
     * point and pointNoCharge.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * distribution holds a delivery option id as a Long, the same type as Delivery's id.
     */
    public Long getDistribution() {
        return distribution;
    }

    public void setDistribution(Long distribution) {
        this.distribution = distribution;
    }

    /**
     * point and pointNoCharge are separate BigDecimal amounts, null when unset, so callers summing
     * them must handle null.
     */
    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public BigDecimal getPointNoCharge() {
        return pointNoCharge;
    }

    public void setPointNoCharge(BigDecimal pointNoCharge) {
        this.pointNoCharge = pointNoCharge;
    }

    /**
     * Receiver fields are plain strings with no format checks.
     */
    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * mobile and telphone are kept apart; nothing here requires either to be set.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
