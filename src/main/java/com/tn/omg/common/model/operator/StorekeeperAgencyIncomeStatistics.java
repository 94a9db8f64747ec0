/*
 * Holds a storekeeper's agency income summary as a plain serializable bean, grouped by province,
 * city and district level. Each level has a BigDecimal total, a last statistics time, a nested
 * statistics object and an int count, and the summary also carries one statistics date. Every
 * property has a getter and setter that only read or assign its field. Nothing here computes,
 * checks or links the totals against the nested objects or the counts, so whatever fills the bean
 * must keep them consistent.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 店长代理身份收益统计实体
 *
 */
public class StorekeeperAgencyIncomeStatistics implements Serializable {


	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5664952103704951802L;

	/**
	 * 店长身份收益总额
	 */
	private BigDecimal provinceStorekeeperAgencyTotalDueAmount;
	/**
	 * 店长城市代理商身份收益总额
	 */
	private BigDecimal cityStorekeeperAgencyTotalDueAmount;
	/**
	 * 店长区域代理总额
	 */
	private BigDecimal storekeeperAgencyTotalDueAmount;
	
	/**
	 * 统计日期
	 */
	private Date statisticsDate; 
	
	/**
	 *	店长身份最后一次统计时间 
	 */
	private Date provinceStorekeeperAgencyLastStatisticsTime;
	/**
	 *	城市代理身份最后一次统计时间 
	 */
	private Date cityStorekeeperAgencyLastStatisticsTime;

	/**
	 *	区域代理身份最后一次统计时间
	 */
	private Date storekeeperAgencyLastStatisticsTime;
	
	/**
	 * 店长收益
	 */
	private ProvinceStorekeeperAgencyIncomeStatistics provinceStorekeeperAgencyIncomeStatistics;
	
	/**
	 * 城市代理收益
	 */
	private CityStorekeeperAgencyIncomeStatistics cityStorekeeperAgencyIncomeStatistics;

	/**
	 * 区域代理收益
	 */
	private DistrictsStorekeeperAgencyIncomeStatistics districtsStorekeeperAgencyIncomeStatistics;

	/**
	 * 唐店数量
	 */
	private int provinceNum;

	/**
	 * 城市代理数量
	 */
	private int cityNum;

	/**
	 * 区域代理数量
	 */
	private int storeNum;


	/**
	 * Returns null, not zero, until a value is set, so callers summing the three totals must
	 * handle null before calling BigDecimal.add.
	 */
	public BigDecimal getProvinceStorekeeperAgencyTotalDueAmount() {
		return provinceStorekeeperAgencyTotalDueAmount;
	}

	/**
	 * Stores the given reference as is; BigDecimal is immutable, so the caller cannot alter the
	 * stored total afterwards through that reference.
	 */
	public void setProvinceStorekeeperAgencyTotalDueAmount(BigDecimal provinceStorekeeperAgencyTotalDueAmount) {
		this.provinceStorekeeperAgencyTotalDueAmount = provinceStorekeeperAgencyTotalDueAmount;
	}

	public BigDecimal getCityStorekeeperAgencyTotalDueAmount() {
		return cityStorekeeperAgencyTotalDueAmount;
	}

	public void setCityStorekeeperAgencyTotalDueAmount(BigDecimal cityStorekeeperAgencyTotalDueAmount) {
		this.cityStorekeeperAgencyTotalDueAmount = cityStorekeeperAgencyTotalDueAmount;
	}

	/**
	 * The unprefixed total stands beside the province and city totals as the district-level
	 * figure; nothing in this class derives it from the other two or adds them up.
	 */
	public BigDecimal getStorekeeperAgencyTotalDueAmount() {
		return storekeeperAgencyTotalDueAmount;
	}

	public void setStorekeeperAgencyTotalDueAmount(BigDecimal storekeeperAgencyTotalDueAmount) {
		this.storekeeperAgencyTotalDueAmount = storekeeperAgencyTotalDueAmount;
	}

	/**
	 * Returns the stored Date instance itself; Date is mutable, so a caller invoking setTime on
	 * the result changes this object's statistics date too.
	 */
	public Date getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}

	/**
	 * Each level keeps its own last statistics time, so the three may differ, and null means none
	 * was recorded for that level.
	 */
	public Date getProvinceStorekeeperAgencyLastStatisticsTime() {
		return provinceStorekeeperAgencyLastStatisticsTime;
	}

	public void setProvinceStorekeeperAgencyLastStatisticsTime(Date provinceStorekeeperAgencyLastStatisticsTime) {
		this.provinceStorekeeperAgencyLastStatisticsTime = provinceStorekeeperAgencyLastStatisticsTime;
	}

	public Date getCityStorekeeperAgencyLastStatisticsTime() {
		return cityStorekeeperAgencyLastStatisticsTime;
	}

	public void setCityStorekeeperAgencyLastStatisticsTime(Date cityStorekeeperAgencyLastStatisticsTime) {
		this.cityStorekeeperAgencyLastStatisticsTime = cityStorekeeperAgencyLastStatisticsTime;
	}

	public Date getStorekeeperAgencyLastStatisticsTime() {
		return storekeeperAgencyLastStatisticsTime;
	}

	public void setStorekeeperAgencyLastStatisticsTime(Date storekeeperAgencyLastStatisticsTime) {
		this.storekeeperAgencyLastStatisticsTime = storekeeperAgencyLastStatisticsTime;
	}

	/**
	 * Nested per-level detail held by reference; it stays null until set, so dereferencing it
	 * unchecked throws NullPointerException.
	 */
	public ProvinceStorekeeperAgencyIncomeStatistics getProvinceStorekeeperAgencyIncomeStatistics() {
		return provinceStorekeeperAgencyIncomeStatistics;
	}

	public void setProvinceStorekeeperAgencyIncomeStatistics(
			ProvinceStorekeeperAgencyIncomeStatistics provinceStorekeeperAgencyIncomeStatistics) {
		this.provinceStorekeeperAgencyIncomeStatistics = provinceStorekeeperAgencyIncomeStatistics;
	}

	public CityStorekeeperAgencyIncomeStatistics getCityStorekeeperAgencyIncomeStatistics() {
		return cityStorekeeperAgencyIncomeStatistics;
	}

	public void setCityStorekeeperAgencyIncomeStatistics(
			CityStorekeeperAgencyIncomeStatistics cityStorekeeperAgencyIncomeStatistics) {
		this.cityStorekeeperAgencyIncomeStatistics = cityStorekeeperAgencyIncomeStatistics;
	}

	public DistrictsStorekeeperAgencyIncomeStatistics getDistrictsStorekeeperAgencyIncomeStatistics() {
		return districtsStorekeeperAgencyIncomeStatistics;
	}

	public void setDistrictsStorekeeperAgencyIncomeStatistics(DistrictsStorekeeperAgencyIncomeStatistics districtsStorekeeperAgencyIncomeStatistics) {
		this.districtsStorekeeperAgencyIncomeStatistics = districtsStorekeeperAgencyIncomeStatistics;
	}

	/**
	 * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a real
	 * count of zero.
	 */
	public int getProvinceNum() {
		return provinceNum;
	}

	public void setProvinceNum(int provinceNum) {
		this.provinceNum = provinceNum;
	}

	public int getCityNum() {
		return cityNum;
	}

	public void setCityNum(int cityNum) {
		this.cityNum = cityNum;
	}

	/**
	 * storeNum pairs with the district level, matching the unprefixed total and the districts
	 * detail object rather than the province or city fields.
	 */
	public int getStoreNum() {
		return storeNum;
	}

	public void setStoreNum(int storeNum) {
		this.storeNum = storeNum;
	}
}
