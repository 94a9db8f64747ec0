/*
 * ProjectLimit pairs a limit record's id with userBuyLpNum, a primitive count that reads 0 until
 * set, so an unset limit cannot be told apart from a zero one.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 专题限购信息
 */
public class ProjectLimit implements Serializable{

	private static final long serialVersionUID = 274238372218241597L;

	/**
	 * 主键
	 */
	private long id;

	/**
	 * 限制计划购买数量
	 */
	private int userBuyLpNum;

	public ProjectLimit() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUserBuyLpNum() {
		return userBuyLpNum;
	}

	public void setUserBuyLpNum(int userBuyLpNum) {
		this.userBuyLpNum = userBuyLpNum;
	}
}
