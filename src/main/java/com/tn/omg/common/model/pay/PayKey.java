/*
 * Holds a seller id, a key string, a user id and a login project name as plain bean properties
 * with no logic.
 */
package com.tn.omg.common.model.pay;

import java.io.Serializable;

public class PayKey implements Serializable{
	
	private static final long serialVersionUID = 4110370354588775491L;


	/** 商家id */
	private Long seller_id;
	
	/** 秘钥 */
	private String key;
	
	/** 用户id */
	private Long user_id;
	
	/** 登录的项目名称 */
	private String loginProjectName;

	/**
	 * The underscored field names give the JavaBean property names seller_id and user_id, and
	 * those are the names bean-based mappers will use.
	 */
	public Long getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(Long seller_id) {
		this.seller_id = seller_id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public  Long getUser_id() {
		return user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public String getLoginProjectName() {
		return loginProjectName;
	}

	public void setLoginProjectName(String loginProjectName) {
		this.loginProjectName = loginProjectName;
	}
}
