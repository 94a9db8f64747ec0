/*
 * Carries three system settings, two BigDecimal values and a Long id, as a serializable holder
 * with plain accessors. No value is checked or defaulted here.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 系统推荐设置
 *
 */
public class SysSetting implements Serializable {

	private static final long serialVersionUID = -7414447590890548824L;

	/**
	 * 取整阀门
	 */
	private BigDecimal genBaseThreshold;

	/**
	 * 人民币最高推荐积分
	 */
	private BigDecimal highestRewardRate;
	
	/**
	 * 奖励配置id
	 */
	private Long rewardConfigId;

	public BigDecimal getGenBaseThreshold() {
		return genBaseThreshold;
	}

	public void setGenBaseThreshold(BigDecimal genBaseThreshold) {
		this.genBaseThreshold = genBaseThreshold;
	}

	public BigDecimal getHighestRewardRate() {
		return highestRewardRate;
	}

	public void setHighestRewardRate(BigDecimal highestRewardRate) {
		this.highestRewardRate = highestRewardRate;
	}

	public Long getRewardConfigId() {
		return rewardConfigId;
	}

	/**
	 * Boxed Long, so null means no id was set, unlike the primitive long ids in the sibling
	 * classes.
	 */
	public void setRewardConfigId(Long rewardConfigId) {
		this.rewardConfigId = rewardConfigId;
	}
}
