/*
 * Holds one person's line in a refer-a-friend reward: the user, the time, how and through which
 * referral level the reward came, whether it is settled, and the task and recharge rebate figures
 * behind it. Fields are set and read directly; nothing is derived or validated.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 推好友得奖励每个人的详情
 */
public class RecommendBonusDetail implements Serializable {

	/**
	 * Explicit so serialized instances survive compatible class changes; a different value breaks
	 * reading older serialized data.
	 */
	private static final long serialVersionUID = -6863755655552637261L;

	private long id;

	private Date createTime;

	private String userUid;// 用户

	/**
	 * A new object holds 0, which already means a binding reward.
	 */
	private int rewardGrantWay;// 奖励方式 0：绑定奖励 1：限时奖励 2:三倍加速

	/**
	 * The default 0 is neither listed value, so callers must set 1 or 2 explicitly.
	 */
	private int recommendType;// 推荐类型 1:直接推 2：间接推

	private int settleStatus;// 结算状态 0:待结算 1:已结算

	/**
	 * BigDecimal fields start as null rather than zero, so readers must handle null before doing
	 * arithmetic.
	 */
	private BigDecimal rewardAmount;// 奖励金额

	private BigDecimal selfTaskAmount;// 直接绑定任务量

	private BigDecimal rechargeAmount;// 任务量

	private BigDecimal rechargeConsumeRewardScale;// 充值返点比例

	/**
	 * Not computed from the scale or the recharge amount here; whoever fills the record supplies
	 * it.
	 */
	private BigDecimal rechargeConsumeRewardAmount;// 充值返点金额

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
}
