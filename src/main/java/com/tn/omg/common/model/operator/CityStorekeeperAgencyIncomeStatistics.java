/*
 * Per-city statistics for a city-level manager: city id and name, district count, and separate
 * online and offline totals. There is no combined total field, so a caller wanting the sum adds
 * the two BigDecimals itself; for example, 120.50 plus 30.00 gives 150.50. Accessors only copy
 * values in and out.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;

/*****
 * 城市管理员管理的所有区县店长数  管理的所有门店数 所有线上线下收益
 *****/
public class CityStorekeeperAgencyIncomeStatistics implements Serializable{
	private static final long serialVersionUID = 6930531032296042914L;
	private String cityName;
	/**
	 * Boxed types leave districtsNum and cityId null when unset, rather than 0.
	 */
	private Integer districtsNum;
	private Long cityId;
	/**
	 * Either total may be null, and calling add on a null amount throws NullPointerException, so
	 * check both before summing.
	 */
	private BigDecimal onlineCityStorekeeperAgencyTotalDueAmount;
	private BigDecimal offlineCityStorekeeperAgencyTotalDueAmount;
	
	public BigDecimal getOnlineCityStorekeeperAgencyTotalDueAmount() {
		return onlineCityStorekeeperAgencyTotalDueAmount;
	}
	public void setOnlineCityStorekeeperAgencyTotalDueAmount(
			BigDecimal onlineCityStorekeeperAgencyTotalDueAmount) {
		this.onlineCityStorekeeperAgencyTotalDueAmount = onlineCityStorekeeperAgencyTotalDueAmount;
	}
	public BigDecimal getOfflineCityStorekeeperAgencyTotalDueAmount() {
		return offlineCityStorekeeperAgencyTotalDueAmount;
	}
	public void setOfflineCityStorekeeperAgencyTotalDueAmount(
			BigDecimal offlineCityStorekeeperAgencyTotalDueAmount) {
		this.offlineCityStorekeeperAgencyTotalDueAmount = offlineCityStorekeeperAgencyTotalDueAmount;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public Integer getDistrictsNum() {
		return districtsNum;
	}
	public void setDistrictsNum(Integer districtsNum) {
		this.districtsNum = districtsNum;
	}
	public Long getCityId() {
		return cityId;
	}
	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}
	
}
