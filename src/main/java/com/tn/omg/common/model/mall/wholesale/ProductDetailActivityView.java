/*
 * Activity data for a product detail page: activity and product ids, sale and count figures,
 * price, stock, SKU list, time window, reward id and rate, group remark, joined count and a list
 * of open groups. Fields are independent and nothing here derives one from another, so stock and
 * saleNum, for example, are never reconciled. Setters store exactly what they are given, including
 * the list reference, so later changes to that list are visible through the getter.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductDetailActivityView implements Serializable{
	private static final long serialVersionUID = -5927959067133785091L;
	private int activityProductId;
	private int activityId;
	private int saleNum;
	/**
	 * The price is text while tnRewardRate is a BigDecimal, so any computation combining them,
	 * e.g. "99.00" times 0.05, must parse the price first.
	 */
	private String activityPrice;
	private int counts;
	private int tnRewardId;

	private int activityStock;// 库存
	/**
	 * A single String rather than a List; splitting "12,15" on commas yields the two ids "12" and
	 * "15".
	 */
	private String activitySkuIdList;// SKU集合 以逗号分隔
	/**
	 * Start and end are Strings here, whereas the group views in this package use a long endTime,
	 * so moving values between them needs a conversion.
	 */
	private String startTime;// 开始时间
	private String endTime;// 结束时间


	private BigDecimal tnRewardRate;
	
	private String groupRemark;
	private int groupPersonsNum;
	/**
	 * Holds OrderActivityGroupViewList entries and stays null until setOrderActivityGroupViewList
	 * is called.
	 */
	private List<OrderActivityGroupViewList> orderActivityGroupViewList;

	public int getActivityStock() {
		return activityStock;
	}

	public void setActivityStock(int activityStock) {
		this.activityStock = activityStock;
	}

	public String getActivitySkuIdList() {
		return activitySkuIdList;
	}

	public void setActivitySkuIdList(String activitySkuIdList) {
		this.activitySkuIdList = activitySkuIdList;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getTnRewardId() {
		return tnRewardId;
	}
	public void setTnRewardId(int tnRewardId) {
		this.tnRewardId = tnRewardId;
	}
	public BigDecimal getTnRewardRate() {
		return tnRewardRate;
	}
	public void setTnRewardRate(BigDecimal tnRewardRate) {
		this.tnRewardRate = tnRewardRate;
	}
	
	public int getActivityProductId() {
		return activityProductId;
	}
	public void setActivityProductId(int activityProductId) {
		this.activityProductId = activityProductId;
	}
	public int getActivityId() {
		return activityId;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public String getActivityPrice() {
		return activityPrice;
	}
	public void setActivityPrice(String activityPrice) {
		this.activityPrice = activityPrice;
	}
	public String getGroupRemark() {
		return groupRemark;
	}
	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}
	public int getSaleNum() {
		return saleNum;
	}
	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}
	public List<OrderActivityGroupViewList> getOrderActivityGroupViewList() {
		return orderActivityGroupViewList;
	}
	public void setOrderActivityGroupViewList(
			List<OrderActivityGroupViewList> orderActivityGroupViewList) {
		this.orderActivityGroupViewList = orderActivityGroupViewList;
	}
	public int getCounts() {
		return counts;
	}
	public void setCounts(int counts) {
		this.counts = counts;
	}

	public int getGroupPersonsNum() {
		return groupPersonsNum;
	}

	public void setGroupPersonsNum(int groupPersonsNum) {
		this.groupPersonsNum = groupPersonsNum;
	}
}
