/*
 * Display item for a province agent entry: name, quota and account values as Strings, a color int
 * and a member level. The four-argument constructor fills everything except memberLevel, which
 * stays 0 until setMemberLevel is called. The no-argument constructor leaves the Strings null and
 * the ints 0.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;

/****
 * 省级代理
 ****/
public class ProvincialOperatorsItem implements Serializable{
	private static final long serialVersionUID = -4970273944576576763L;
	// 名字
	private String name;
	// 名额
	private String pointValue;
	// 总账户
	private String accountValue;
	// 颜色
	private int color;
	// 会员等级
	private int memberLevel;
	
	public ProvincialOperatorsItem() {
		
	}
	/**
	 * Arguments map one-to-one onto fields in order; passing "5" as pointValue and 2 as color
	 * stores them unchanged.
	 */
	public ProvincialOperatorsItem(String name, String pointValue,
			String accountValue, int color) {
		this.name = name;
		this.pointValue = pointValue;
		this.accountValue = accountValue;
		this.color = color;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPointValue() {
		return pointValue;
	}
	public void setPointValue(String pointValue) {
		this.pointValue = pointValue;
	}
	public String getAccountValue() {
		return accountValue;
	}
	public void setAccountValue(String accountValue) {
		this.accountValue = accountValue;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public int getMemberLevel() {
		return memberLevel;
	}
	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}
	
	 
}
