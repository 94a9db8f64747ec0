/*
 * One row of a province agent's per-city income breakdown: id, name, a total with online and
 * offline parts, a color int, an account string and a passthrough string. The three amounts are
 * stored separately and never checked against each other, so incomeTotal need not equal online
 * plus offline. The name, color and accountValue fields match those of ProvincialOperatorsItem.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;

/*****
 * 省级代理 所管城市总收益详情
 *****/
public class ProvinceReturnsList implements Serializable{
	private static final long serialVersionUID = -556608476521079687L;
	private Long id;
	/**
	 * A null total is stored as is; nothing here defaults it to zero.
	 */
	private BigDecimal incomeTotal;
	private BigDecimal onlineIncomeTotal;
	private BigDecimal offlineIncomeTotal;
	private String name;
	private String sys; //两个看不明白 直接返回的值
	/**
	 * A primitive int, so an unset color reads as 0.
	 */
	private int color;
	private String accountValue;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public BigDecimal getIncomeTotal() {
		return incomeTotal;
	}
	public void setIncomeTotal(BigDecimal incomeTotal) {
		this.incomeTotal = incomeTotal;
	}
	public BigDecimal getOnlineIncomeTotal() {
		return onlineIncomeTotal;
	}
	public void setOnlineIncomeTotal(BigDecimal onlineIncomeTotal) {
		this.onlineIncomeTotal = onlineIncomeTotal;
	}
	public BigDecimal getOfflineIncomeTotal() {
		return offlineIncomeTotal;
	}
	public void setOfflineIncomeTotal(BigDecimal offlineIncomeTotal) {
		this.offlineIncomeTotal = offlineIncomeTotal;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSys() {
		return sys;
	}
	public void setSys(String sys) {
		this.sys = sys;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public String getAccountValue() {
		return accountValue;
	}
	public void setAccountValue(String accountValue) {
		this.accountValue = accountValue;
	}
}
