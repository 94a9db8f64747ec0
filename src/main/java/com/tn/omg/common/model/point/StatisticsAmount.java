/*
 * Holds one set of bonus statistics: BigDecimal amounts, int counts and status, two Dates and a
 * list of MerchantPoint entries. Each setter stores its argument directly with no validation or
 * derivation, so the object reflects exactly what the caller put in.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class StatisticsAmount implements Serializable {
	private static final long serialVersionUID = -5713623836127209811L;

	/**
	 * Primitive, so an unset id reads as 0 rather than null.
	 */
	private long id;

	private BigDecimal intoAwardAmount;

	private BigDecimal totalAmount;

	private Date billTime;

	/**
	 * Unset counts read as 0, and nothing here ties them to the size of merchantAmounts.
	 */
	private int sponsorNum;

	private int shareholderNum;
	
	private List<MerchantPoint> merchantAmounts;
	
	/**
	 * Stored independently; this class does not compute it from totalAmount or the counts.
	 */
	private BigDecimal averageAmount;

	/**
	 * 分红状态
	 */
	private int shareBonusStatus;

	private Date shareBonusEffectDate;

	private int sysVersion;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public BigDecimal getIntoAwardAmount() {
		return intoAwardAmount;
	}

	public void setIntoAwardAmount(BigDecimal intoAwardAmount) {
		this.intoAwardAmount = intoAwardAmount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Date getBillTime() {
		return billTime;
	}

	public void setBillTime(Date billTime) {
		this.billTime = billTime;
	}

	public int getSponsorNum() {
		return sponsorNum;
	}

	public void setSponsorNum(int sponsorNum) {
		this.sponsorNum = sponsorNum;
	}

	public int getShareholderNum() {
		return shareholderNum;
	}

	public void setShareholderNum(int shareholderNum) {
		this.shareholderNum = shareholderNum;
	}

	public List<MerchantPoint> getMerchantAmounts() {
		return merchantAmounts;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through
	 * getMerchantAmounts.
	 */
	public void setMerchantAmounts(List<MerchantPoint> merchantAmounts) {
		this.merchantAmounts = merchantAmounts;
	}
	
	public BigDecimal getAverageAmount() {
		return averageAmount;
	}

	public void setAverageAmount(BigDecimal averageAmount) {
		this.averageAmount = averageAmount;
	}

	public int getShareBonusStatus() {
		return shareBonusStatus;
	}

	public void setShareBonusStatus(int shareBonusStatus) {
		this.shareBonusStatus = shareBonusStatus;
	}

	public Date getShareBonusEffectDate() {
		return shareBonusEffectDate;
	}

	/**
	 * Date is mutable and kept by reference, so changing the passed Date afterwards changes this
	 * value too.
	 */
	public void setShareBonusEffectDate(Date shareBonusEffectDate) {
		this.shareBonusEffectDate = shareBonusEffectDate;
	}

	public int getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(int sysVersion) {
		this.sysVersion = sysVersion;
	}
}
