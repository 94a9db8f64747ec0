/*
 * Collects a shop manager's income summary in one object, grouped into friend-binding rewards,
 * member-consumption rewards and merchant-referral rewards. Each figure is filled in by a caller
 * and read back unchanged; no total is computed, so sums such as the team task amount are only as
 * consistent as the code that sets them. Counts are ints that start at 0, while money and task
 * figures are BigDecimals that start as null.
 */
package com.tn.omg.common.model.point.shopManager;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收益管理实体
 */
public class ShopManagerIncome implements Serializable {

	/**
	 * Pinned so serialized copies remain compatible; changing it makes previously serialized
	 * summaries unreadable.
	 */
	private static final long serialVersionUID = 4297552837420310013L;

	private long id;

	/*********** 好友绑定奖励相关信息 ***********/
	private BigDecimal directBindAmount;// 绑定金额

	/**
	 * Pairs with directBindAmount as the direct side, while grantCount and grantBindAmount below
	 * hold the indirect side.
	 */
	private int directCount;// 绑定人数

	private int grantCount;// 绑定间推人数

	private BigDecimal grantBindAmount;// 绑定间推金额

	private BigDecimal directAmount;// 绑定直推任务量

	private BigDecimal inDirectAmount;// 绑定间推任务量

	private BigDecimal selfDirectTaskAmount;// 直接绑定任务量

	private BigDecimal selfInDirectTaskAmount;// 间接绑定任务量 共用

	/**
	 * Not derived from the direct and indirect task amounts above; if all are set, nothing checks
	 * that they add up.
	 */
	private BigDecimal teamTaskAmount;// 团队任务量总和 共用

	/****************** 会员消费奖励相关信息 ***********************/
	private BigDecimal directRecommendIncome;// 直推收益

	/**
	 * Direct and indirect income are stored separately; a caller wanting the total consumption
	 * reward adds both and must guard against either being null.
	 */
	private BigDecimal indirectRecommendIncome;// 间推收益

	/*****************推荐商家奖励********************/
	private BigDecimal merchantAmount;//推荐商家充值总额

	/**
	 * Held independently of merchantAmount; no rate links the two here.
	 */
	private BigDecimal merchantRecommendIncome;//推荐商家收益

	/**
	 * Starts at 0, so an unfilled summary reports no participants rather than an unknown count.
	 */
	private int merchantAmountPersonNum;//参与人数

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public BigDecimal getDirectBindAmount() {
		return directBindAmount;
	}

	public void setDirectBindAmount(BigDecimal directBindAmount) {
		this.directBindAmount = directBindAmount;
	}

	public int getDirectCount() {
		return directCount;
	}

	public void setDirectCount(int directCount) {
		this.directCount = directCount;
	}

	public int getGrantCount() {
		return grantCount;
	}

	public void setGrantCount(int grantCount) {
		this.grantCount = grantCount;
	}

	public BigDecimal getGrantBindAmount() {
		return grantBindAmount;
	}

	public void setGrantBindAmount(BigDecimal grantBindAmount) {
		this.grantBindAmount = grantBindAmount;
	}

	public BigDecimal getDirectAmount() {
		return directAmount;
	}

	public void setDirectAmount(BigDecimal directAmount) {
		this.directAmount = directAmount;
	}

	public BigDecimal getInDirectAmount() {
		return inDirectAmount;
	}

	public void setInDirectAmount(BigDecimal inDirectAmount) {
		this.inDirectAmount = inDirectAmount;
	}

	public BigDecimal getSelfDirectTaskAmount() {
		return selfDirectTaskAmount;
	}

	public void setSelfDirectTaskAmount(BigDecimal selfDirectTaskAmount) {
		this.selfDirectTaskAmount = selfDirectTaskAmount;
	}

	public BigDecimal getSelfInDirectTaskAmount() {
		return selfInDirectTaskAmount;
	}

	public void setSelfInDirectTaskAmount(BigDecimal selfInDirectTaskAmount) {
		this.selfInDirectTaskAmount = selfInDirectTaskAmount;
	}

	public BigDecimal getTeamTaskAmount() {
		return teamTaskAmount;
	}

	public void setTeamTaskAmount(BigDecimal teamTaskAmount) {
		this.teamTaskAmount = teamTaskAmount;
	}

	public BigDecimal getDirectRecommendIncome() {
		return directRecommendIncome;
	}

	public void setDirectRecommendIncome(BigDecimal directRecommendIncome) {
		this.directRecommendIncome = directRecommendIncome;
	}

	public BigDecimal getIndirectRecommendIncome() {
		return indirectRecommendIncome;
	}

	public void setIndirectRecommendIncome(BigDecimal indirectRecommendIncome) {
		this.indirectRecommendIncome = indirectRecommendIncome;
	}

	public BigDecimal getMerchantAmount() {
		return merchantAmount;
	}

	public void setMerchantAmount(BigDecimal merchantAmount) {
		this.merchantAmount = merchantAmount;
	}

	public BigDecimal getMerchantRecommendIncome() {
		return merchantRecommendIncome;
	}

	public void setMerchantRecommendIncome(BigDecimal merchantRecommendIncome) {
		this.merchantRecommendIncome = merchantRecommendIncome;
	}

	public int getMerchantAmountPersonNum() {
		return merchantAmountPersonNum;
	}

	public void setMerchantAmountPersonNum(int merchantAmountPersonNum) {
		this.merchantAmountPersonNum = merchantAmountPersonNum;
	}
}
