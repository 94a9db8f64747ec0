/*
 * Summary for a province agent: area id, total account income, member level, a quota count and a
 * nested StorekeeperAgencyIncomeStatistics. The nested object is stored by reference, so edits
 * made through the getter change what this object returns. The other fields are plain values.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;

/****
 * 省级代理
 ****/
public class ProvincialOperators implements Serializable{
	private static final long serialVersionUID = -1653398208819317272L;
	// 区域id
	private Long areaId;
	// 运营中心用户总账户总额
	private BigDecimal incomeTotal;
	// 会员等级
	private int memberLevel;
	// 名额数目
	private int userNum;
	// 店长代理收益统计
	private StorekeeperAgencyIncomeStatistics storekeeperAgencyIncomeStatistics;

	public int getUserNum() {
		return userNum;
	}
	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}
	public BigDecimal getIncomeTotal() {
		return incomeTotal;
	}
	public void setIncomeTotal(BigDecimal incomeTotal) {
		this.incomeTotal = incomeTotal;
	}
	/**
	 * A primitive int here, while ApplayPrivilegeMemberBody uses a boxed Integer, so an absent
	 * level shows as 0 instead of null.
	 */
	public int getMemberLevel() {
		return memberLevel;
	}
	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}
	/**
	 * Returns the same instance that was set, or null if none was set.
	 */
	public StorekeeperAgencyIncomeStatistics getStorekeeperAgencyIncomeStatistics() {
		return storekeeperAgencyIncomeStatistics;
	}
	public void setStorekeeperAgencyIncomeStatistics(
			StorekeeperAgencyIncomeStatistics storekeeperAgencyIncomeStatistics) {
		this.storekeeperAgencyIncomeStatistics = storekeeperAgencyIncomeStatistics;
	}
	public Long getAreaId() {
		return areaId;
	}
	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}
}
