/*
 * Province-level statistics: province id and name, city count, and separate online and offline
 * totals, mirroring the city-level class one tier up. This is plain storage with no derived
 * values.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;

/*****
 * 省级管理员 省里所有城市收益  旗下城市数 
 *****/
public class ProvinceStorekeeperAgencyIncomeStatistics implements Serializable{
	/**
	 * Changing it breaks deserialization of instances written before the change.
	 */
	private static final long serialVersionUID = -2584499184912228715L;
	private String provinceName;
	/**
	 * Null when unset because it is boxed; callers that unbox it to an int must check first.
	 */
	private Integer cityNum;
	private Long provinceId;
	/**
	 * Online and offline amounts are kept apart, so a combined province figure is the caller's
	 * sum; for example, 200.00 online with 50.00 offline gives 250.00.
	 */
	private BigDecimal onlineProvinceStorekeeperAgencyTotalDueAmount;
	private BigDecimal offlineProvinceStorekeeperAgencyTotalDueAmount;
	
	public Long getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}
	public BigDecimal getOnlineProvinceStorekeeperAgencyTotalDueAmount() {
		return onlineProvinceStorekeeperAgencyTotalDueAmount;
	}
	public void setOnlineProvinceStorekeeperAgencyTotalDueAmount(
			BigDecimal onlineProvinceStorekeeperAgencyTotalDueAmount) {
		this.onlineProvinceStorekeeperAgencyTotalDueAmount = onlineProvinceStorekeeperAgencyTotalDueAmount;
	}
	public BigDecimal getOfflineProvinceStorekeeperAgencyTotalDueAmount() {
		return offlineProvinceStorekeeperAgencyTotalDueAmount;
	}
	public void setOfflineProvinceStorekeeperAgencyTotalDueAmount(
			BigDecimal offlineProvinceStorekeeperAgencyTotalDueAmount) {
		this.offlineProvinceStorekeeperAgencyTotalDueAmount = offlineProvinceStorekeeperAgencyTotalDueAmount;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public Integer getCityNum() {
		return cityNum;
	}
	public void setCityNum(Integer cityNum) {
		this.cityNum = cityNum;
	}
	
}
