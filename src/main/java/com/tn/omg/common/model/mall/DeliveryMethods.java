/*
 * Describes one delivery option offered for an order: its name, the free-shipping thresholds for
 * shop owners and members, the freight, whether it is selected, the distance and a free distance.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

public class DeliveryMethods {

    /**
     * 配送方式名称
     */
    private String shippingModeName;
    /**
     * 店主可免运费金额
     */
    private String shopOwnerExpressFreeAmount;
    /**
     * 会员可免运费金额
     */
    private String memberExpressFreeAmount;
    /**
     * 运费
     */
    private BigDecimal freight;

    /**
     * Under JavaBean naming, the pair isSelect()/setSelect() defines a property called select, not
     * isSelect. The value defaults to false.
     */
    private boolean  isSelect;

    /**
     * Distance is a primitive double and reads 0.0 when unset; this class does not fix its unit.
     */
    private double distance;

    //free_distance
    private String freeDistance;

    public String getShippingModeName() {
        return shippingModeName;
    }

    public void setShippingModeName(String shippingModeName) {
        this.shippingModeName = shippingModeName;
    }

    /**
     * The free-shipping thresholds and freeDistance are kept as text while freight is a
     * BigDecimal, so comparing them with freight needs a parse first.
     */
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

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFreeDistance() {
        return freeDistance;
    }

    public void setFreeDistance(String freeDistance) {
        this.freeDistance = freeDistance;
    }
}
