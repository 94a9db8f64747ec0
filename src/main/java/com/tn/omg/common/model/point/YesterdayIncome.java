/*
 * Holds yesterday's point totals as three BigDecimal sums and a RecommendIncomeList, with plain
 * accessors. Unlike its siblings it does not implement Serializable, so writing it with Java
 * serialization fails with NotSerializableException.
 */
package com.tn.omg.common.model.point;

import java.math.BigDecimal;

/**
 * 昨日交易积分
 *
 */
public class YesterdayIncome {

	/**
	 * 积分总计(可提现) = 奖励(可提现)+推荐奖励(可提现)
	 */
	private BigDecimal sumRewardCanCarryPoint;

	/**
	 * 积分总计(待入账) = 奖励（待入账）+推荐奖励（待入账）
	 */
	private BigDecimal sumRewardNotWithdrawPoint;

	/**
	 * 奖励(可兑换积分)
	 */
	private BigDecimal sumRewardCanExchangePoint;

	/**
	 * 推荐收益
	 */
	private RecommendIncomeList recommendIncomeList;

	public BigDecimal getSumRewardCanCarryPoint() {
		return sumRewardCanCarryPoint;
	}

	/**
	 * Stored as given. The sum described on the field is not computed or checked here, so the
	 * caller must add the two parts first.
	 */
	public void setSumRewardCanCarryPoint(BigDecimal sumRewardCanCarryPoint) {
		this.sumRewardCanCarryPoint = sumRewardCanCarryPoint;
	}

	public BigDecimal getSumRewardNotWithdrawPoint() {
		return sumRewardNotWithdrawPoint;
	}

	public void setSumRewardNotWithdrawPoint(BigDecimal sumRewardNotWithdrawPoint) {
		this.sumRewardNotWithdrawPoint = sumRewardNotWithdrawPoint;
	}

	public BigDecimal getSumRewardCanExchangePoint() {
		return sumRewardCanExchangePoint;
	}

	public void setSumRewardCanExchangePoint(BigDecimal sumRewardCanExchangePoint) {
		this.sumRewardCanExchangePoint = sumRewardCanExchangePoint;
	}

	public RecommendIncomeList getRecommendIncomeList() {
		return recommendIncomeList;
	}

	/**
	 * Keeps the reference passed in; null is accepted and returned unchanged.
	 */
	public void setRecommendIncomeList(RecommendIncomeList recommendIncomeList) {
		this.recommendIncomeList = recommendIncomeList;
	}
}
