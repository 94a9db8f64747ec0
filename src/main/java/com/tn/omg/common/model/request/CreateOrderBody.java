/*
 * Carries the inputs for creating an order as a serializable bean: the goods id and quantity, a
 * group id, a city id and several BigDecimal money amounts. The setters store values as given, and
 * nothing here checks the amounts against each other.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 创建跟团活动的body
 */
public class CreateOrderBody implements Serializable {
    /**
     * Fixed version id for Java serialization; keep it unchanged.
     */
    private static final long serialVersionUID = 924892308977779056L;

    // 跟团活动的id
    private long   goodsId;

    // 数量
    private int    goodsNum;

    // 拼团的id
    private long   spaId;
    //奖励金金额
    private BigDecimal intoRewardAmount;
    //使用的积分金额
    private BigDecimal point;
    /**
     * pointNoCharge has no comment of its own; like the other BigDecimal fields it stays null
     * until set, unlike the long and int fields, which default to 0.
     */
    private BigDecimal pointNoCharge;
    //地区id
    private long  cityId;

    //选择的金额总额
    private BigDecimal totalBalance;

    private BigDecimal storekeeperManagerIncomeBalance;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * goodsNum is an int with no range check, so 0 or a negative count passes through unchanged.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public long getSpaId() {
        return spaId;
    }

    public void setSpaId(long spaId) {
        this.spaId = spaId;
    }

    public BigDecimal getIntoRewardAmount() {
        return intoRewardAmount;
    }

    public void setIntoRewardAmount(BigDecimal intoRewardAmount) {
        this.intoRewardAmount = intoRewardAmount;
    }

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

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }

    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }
}
