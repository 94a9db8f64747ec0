/*
 * Carries one rebate entry: its start time, rebate amount, highest, rewarded and not-yet-rewarded
 * points, and yesterday's earnings. The accessors sit above the field declarations, which Java
 * allows, and each one only stores or returns its field.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 *  返利条目
 */
public class RebateItem implements Serializable {
	/**
	 * Fixed version id; changing it stops older serialized RebateItem data from being read.
	 */
	private static final long serialVersionUID = -7247152036279185762L;

	/**
	 * Returns the stored Date itself, so calling a mutator such as setTime on the result changes
	 * this entry's start time.
	 */
	public Date getIntoRewardTime() {
		return intoRewardTime;
	}

	public void setIntoRewardTime(Date intoRewardTime) {
		this.intoRewardTime = intoRewardTime;
	}

	public BigDecimal getIntoRewardAmount() {
		return intoRewardAmount;
	}

	public void setIntoRewardAmount(BigDecimal intoRewardAmount) {
		this.intoRewardAmount = intoRewardAmount;
	}

	public BigDecimal getHighestRewardPoint() {
		return highestRewardPoint;
	}

	public void setHighestRewardPoint(BigDecimal highestRewardPoint) {
		this.highestRewardPoint = highestRewardPoint;
	}

	public BigDecimal getRewardedPoint() {
		return rewardedPoint;
	}

	public void setRewardedPoint(BigDecimal rewardedPoint) {
		this.rewardedPoint = rewardedPoint;
	}

	/**
	 * Stored rather than computed: setRewardedPoint does not adjust it, so the caller keeps the
	 * point fields consistent.
	 */
	public BigDecimal getNotRewardPoint() {
		return notRewardPoint;
	}

	public void setNotRewardPoint(BigDecimal notRewardPoint) {
		this.notRewardPoint = notRewardPoint;
	}

	public BigDecimal getEarningsYesterday() {
		return earningsYesterday;
	}

	public void setEarningsYesterday(BigDecimal earningsYesterday) {
		this.earningsYesterday = earningsYesterday;
	}

	private Date intoRewardTime; //返利开始时间
	private BigDecimal intoRewardAmount;//返利金额
	private BigDecimal highestRewardPoint;//最高可返点
	private BigDecimal rewardedPoint;//已返点
	private BigDecimal notRewardPoint;//未返点
	private BigDecimal earningsYesterday;//昨日收益
}
