/*
 * Carries a grab order request: goods, activity, participation-record and city ids as primitive
 * longs, plus four BigDecimal payment parts. A missing id arrives as 0 while a missing amount
 * arrives as null, so each kind needs its own check.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 抢购下单
 *
 */
public class GrabOrderBody implements Serializable{
	/**
	 * No serialVersionUID is declared here, unlike the other Serializable models, so Java derives
	 * one from the class shape, and adding or removing fields changes it.
	 */
	private long goodsId; //商品id
	private long activityId; //活动ID
	private long aprId; //参与记录ID
	private long cityId; //城市
	private BigDecimal payPoint;//每次进行积分支付
	private BigDecimal payPointNoCharge;//不用为用餐金积分
	
	private BigDecimal totalBalance;//组合支付(余额部分) 

	private BigDecimal storekeeperManagerIncomeBalance;//门店负责人转赠

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public long getAprId() {
		return aprId;
	}

	public void setAprId(long aprId) {
		this.aprId = aprId;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public BigDecimal getPayPoint() {
		return payPoint;
	}

	public void setPayPoint(BigDecimal payPoint) {
		this.payPoint = payPoint;
	}

	public BigDecimal getPayPointNoCharge() {
		return payPointNoCharge;
	}

	public void setPayPointNoCharge(BigDecimal payPointNoCharge) {
		this.payPointNoCharge = payPointNoCharge;
	}

	/**
	 * The setter sits before the getter; declaration order has no effect on bean property
	 * detection.
	 */
	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}

	public BigDecimal getTotalBalance() {
		return totalBalance;
	}

    public BigDecimal getStorekeeperManagerIncomeBalance() {
        return storekeeperManagerIncomeBalance;
    }

    public void setStorekeeperManagerIncomeBalance(BigDecimal storekeeperManagerIncomeBalance) {
        this.storekeeperManagerIncomeBalance = storekeeperManagerIncomeBalance;
    }
}
