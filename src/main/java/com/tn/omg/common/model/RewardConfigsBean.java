package com.tn.omg.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One reward rule, held in the rewardConfigs list of MembershipModel.
 */
public class RewardConfigsBean implements Serializable{

	private static final long serialVersionUID = 7478563046175240358L;
	private int id;
	private String sys;
	private int memberLevel;
	private Long rewardConfigId;
	private Long resourceId;
	/**
	 * BigDecimal keeps decimal values exact. Compare rates with compareTo, because equals also
	 * compares scale: 0.5 and 0.50 are not equal under equals.
	 */
	private BigDecimal rewardRate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSys() {
		return sys;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

	/**
	 * These ids are boxed Longs and may be null, while id is a primitive int that defaults to 0.
	 */
	public Long getRewardConfigId() {
		return rewardConfigId;
	}

	public void setRewardConfigId(Long rewardConfigId) {
		this.rewardConfigId = rewardConfigId;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public BigDecimal getRewardRate() {
		return rewardRate;
	}

	public void setRewardRate(BigDecimal rewardRate) {
		this.rewardRate = rewardRate;
	}

	@Override
	public String toString() {
		return "RewardConfigsBean{" + "id=" + id +
				", sys='" + sys + '\'' +
				", memberLevel=" + memberLevel +
				", rewardConfigId=" + rewardConfigId +
				", resourceId=" + resourceId +
				", rewardRate=" + rewardRate +
				'}';
	}
}
