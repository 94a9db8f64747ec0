/*
 * Carries the figures of one discounted payment as a serializable bean: amounts and point values,
 * the city, merchant and account ids, and several balances, each stored and returned unchanged.
 * Nothing checks or derives one amount from another, so callers must keep them consistent
 * themselves.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountPayBody implements Serializable{
    /**
     * Java serialization compares this fixed version id, so it must stay the same for serialized
     * instances to read back.
     */
    private static final long serialVersionUID = -6660302563339935474L;
    /**
     * The boxed Long ids here (fpId, cityId, merchantId, accountId) stay null until set, unlike
     * the primitive amounts, which default to 0.0, and favorable, which defaults to false.
     */
    private Long fpId;
    private boolean favorable;
    /**
     * These amounts are doubles, so sums of them can carry binary rounding error, while
     * pointNoCharge and the balance fields use BigDecimal and keep exact decimal values.
     */
    private double totalAmount;
    private double unFavorableAmount;
    /**
     * The accessors getRealAmout and setRealAmout match this field name, so the bean property is
     * realAmout.
     */
    private double realAmout;
    private double intoRewardAmount;
    private Long cityId;
    private Long merchantId;
    private String merchantName;
    /**
     * point is a double while pointNoCharge beside it is a BigDecimal; a caller moving a value
     * between them must convert, for example with BigDecimal.valueOf(point).
     */
    private double point;
    private BigDecimal pointNoCharge;
    private Long accountId;
    private BigDecimal totalBalance;
    private BigDecimal storekeeperManagerIncomeBalance;

    public Long getFpId() {
        return fpId;
    }

    public void setFpId(Long fpId) {
        this.fpId = fpId;
    }

    public boolean isFavorable() {
        return favorable;
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getUnFavorableAmount() {
        return unFavorableAmount;
    }

    public void setUnFavorableAmount(double unFavorableAmount) {
        this.unFavorableAmount = unFavorableAmount;
    }

    public double getRealAmout() {
        return realAmout;
    }

    public void setRealAmout(double realAmout) {
        this.realAmout = realAmout;
    }

    public double getIntoRewardAmount() {
        return intoRewardAmount;
    }

    public void setIntoRewardAmount(double intoRewardAmount) {
        this.intoRewardAmount = intoRewardAmount;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public BigDecimal getPointNoCharge() {
        return pointNoCharge;
    }

    public void setPointNoCharge(BigDecimal pointNoCharge) {
        this.pointNoCharge = pointNoCharge;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }
}
