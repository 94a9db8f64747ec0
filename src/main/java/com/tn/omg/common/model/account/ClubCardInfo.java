/*
 * Carries the same three values as ClubCard (the card number, balance and issuing merchant) in a
 * separate type; nothing here converts between the two.
 */
package com.tn.omg.common.model.account;

import java.math.BigDecimal;

public class ClubCardInfo {

	private long id;
	//购卡的会员卡号
	private String clubCardNo;
	//余额
	private BigDecimal balance;
	//购卡的商家
	private ExpenseCalendarMerchant merchant;
	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public String getClubCardNo() {
		return clubCardNo;
	}
	
	public void setClubCardNo(String clubCardNo) {
		this.clubCardNo = clubCardNo;
	}
	
	public BigDecimal getBalance() {
		return balance;
	}
	
	/**
	 * The balance is stored exactly as given, so a null stays null and no scale or rounding is
	 * applied.
	 */
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	
	public ExpenseCalendarMerchant getMerchant() {
		return merchant;
	}
	
	public void setMerchant(ExpenseCalendarMerchant merchant) {
		this.merchant = merchant;
	}
	
}
