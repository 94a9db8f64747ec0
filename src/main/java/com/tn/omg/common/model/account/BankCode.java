/*
 * Serializable record pairing a numeric bcId with a code string, both read and written only
 * through plain accessors with no checks.
 */
package com.tn.omg.common.model.account;

import java.io.Serializable;

/**
  * 银行编码实体类
 */
public class BankCode implements Serializable{
	
	private static final long serialVersionUID = 2065666120615146173L;

	private long bcId;
	
	private String code;
	
	public long getBcId() {
		return bcId;
	}
	
	public void setBcId(long bcId) {
		this.bcId = bcId;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
}
