/*
 * District-level statistics: district id and name, store count and one total due amount. Unlike
 * the city and province classes, it holds a single combined amount rather than online and offline
 * parts. Accessors do nothing beyond storing and returning values.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;

/****
 * 区县管理员管理的所有店铺数 和总收益
 ****/
public class DistrictsStorekeeperAgencyIncomeStatistics implements Serializable{
	/**
	 * Changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = -1508535269769667996L;
	// 区县id
	private Long districtsId;
	// 店铺数
	private Integer storeNum;
	// 区县收益
	private BigDecimal storekeeperAgencyTotalDueAmount;
	// 名字
	private String districtName;
	
	public Long getDistrictsId() {
		return districtsId;
	}
	public void setDistrictsId(Long districtsId) {
		this.districtsId = districtsId;
	}
	public Integer getStoreNum() {
		return storeNum;
	}
	public void setStoreNum(Integer storeNum) {
		this.storeNum = storeNum;
	}
	public BigDecimal getStorekeeperAgencyTotalDueAmount() {
		return storekeeperAgencyTotalDueAmount;
	}
	public void setStorekeeperAgencyTotalDueAmount(
			BigDecimal storekeeperAgencyTotalDueAmount) {
		this.storekeeperAgencyTotalDueAmount = storekeeperAgencyTotalDueAmount;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	
}
