/*
 * Carries one user's binding-income record: who earned it, when, how the reward was granted, its
 * settlement state and the amounts behind it. It holds plain fields with getters and setters,
 * computes nothing and checks nothing, so every value is whatever a caller last set.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BindingIncomeDetail implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after compatible class changes; a different
	 * value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -327916066545070838L;

	private long id;

	/**
	 * The getter hands back the stored Date itself, so changing the returned object also changes
	 * this record.
	 */
	private Date createTime;

	private String userUid;// 用户

	private int rewardGrantWay;// 奖励方式

	private int recommendType;// 推荐类型

	/**
	 * As an int it starts at 0, so a newly built record reads as pending settlement until the
	 * setter says otherwise.
	 */
	private int settleStatus;// 结算状态 0:待结算 1:已结算

	private BigDecimal rewardAmount;// 奖励金额

	private BigDecimal selfTaskAmount;// 直接绑定任务量

	private BigDecimal rechargeAmount;// 任务量

	/**
	 * Scale and amount are set separately and never linked here, so a caller that changes one must
	 * keep the other in step.
	 */
	private BigDecimal rechargeConsumeRewardScale;// 充值返点比例

	private BigDecimal rechargeConsumeRewardAmount;// 充值返点金额

	/**
	 * Has no documented codes; a new record holds 0.
	 */
	private int status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUserUid() {
		return userUid;
	}

	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}

	public int getRewardGrantWay() {
		return rewardGrantWay;
	}

	public void setRewardGrantWay(int rewardGrantWay) {
		this.rewardGrantWay = rewardGrantWay;
	}

	public int getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
	}

	public int getSettleStatus() {
		return settleStatus;
	}

	public void setSettleStatus(int settleStatus) {
		this.settleStatus = settleStatus;
	}

	public BigDecimal getRewardAmount() {
		return rewardAmount;
	}

	public void setRewardAmount(BigDecimal rewardAmount) {
		this.rewardAmount = rewardAmount;
	}

	public BigDecimal getSelfTaskAmount() {
		return selfTaskAmount;
	}

	public void setSelfTaskAmount(BigDecimal selfTaskAmount) {
		this.selfTaskAmount = selfTaskAmount;
	}

	public BigDecimal getRechargeAmount() {
		return rechargeAmount;
	}

	public void setRechargeAmount(BigDecimal rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	public BigDecimal getRechargeConsumeRewardScale() {
		return rechargeConsumeRewardScale;
	}

	public void setRechargeConsumeRewardScale(BigDecimal rechargeConsumeRewardScale) {
		this.rechargeConsumeRewardScale = rechargeConsumeRewardScale;
	}

	public BigDecimal getRechargeConsumeRewardAmount() {
		return rechargeConsumeRewardAmount;
	}

	public void setRechargeConsumeRewardAmount(BigDecimal rechargeConsumeRewardAmount) {
		this.rechargeConsumeRewardAmount = rechargeConsumeRewardAmount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
