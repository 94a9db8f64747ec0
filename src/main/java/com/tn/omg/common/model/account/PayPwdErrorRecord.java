/*
 * Per-user record of wrong payment password entries: when the first wrong entry happened and how
 * many have built up since. No method here increments the count or resets it, so callers must set
 * both values themselves.
 */
package com.tn.omg.common.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付密码错误记录Bean
 */
public class PayPwdErrorRecord implements Serializable {

	private static final long serialVersionUID = -6097944015640637149L;

	private Date firstErrorTime;//第一次错误时间
	
	private int errCount;//密码累计错误次数
	
	private long userId;//用户id
	
	public Date getFirstErrorTime() {
		return firstErrorTime;
	}
	
	public void setFirstErrorTime(Date firstErrorTime) {
		this.firstErrorTime = firstErrorTime;
	}
	
	public int getErrCount() {
		return errCount;
	}
	
	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}
	
	public long getUserId() {
		return userId;
	}
	
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
