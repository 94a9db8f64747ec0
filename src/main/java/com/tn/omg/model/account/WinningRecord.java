/*
 * Carries one prize-winning entry: the activity and goods it belongs to, its dates, verification
 * code, award address, acceptance request and deadline, and flags for receipt, bask, transfer,
 * delivery, shipping and overdue. It is a serializable bean with plain accessors, and toString
 * reports only the activity title.
 */
package com.tn.omg.model.account;

import java.io.Serializable;
import java.util.Date;

//中奖信息
public class WinningRecord implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
	 * adding or removing a field makes previously serialized instances fail to deserialize.
	 */
	private Long activityId;
	private Date winningDate;
	private Long goodsId;
	/**
	 * These Long ids are boxed and may be null; unboxing a null one throws NullPointerException.
	 */
	private Long winningCityId;
	private Long activityParticipationRecordId;
	/**
	 * These three flags use getIsX/setIsX accessors, so JavaBeans introspection sees properties
	 * named isReceive, isBask and isTransfer, unlike shipped, delivery and overdue, whose isX
	 * getters appear without the prefix.
	 */
	private boolean isReceive;
	private boolean isBask;
	private boolean isTransfer;
	private String winningVerificationCode;
	private String awardAddr;
	private String acceptRequest;
	/**
	 * Dates are kept and returned by reference, so a caller that mutates a returned Date alters
	 * this record.
	 */
	private Date acceptDeadline;
	private Date activityStartTime;
	private Date activityEndTime;


	private String goodsImg;
	private String activityTitle;
	private String sharUrl;

	/**
	 * Its values carry no meaning inside this class; it defaults to 0 until setType is called.
	 */
	private int type;
	private boolean delivery;

	private boolean shipped;

	private boolean overdue;

	public boolean getIsTransfer() {
		return isTransfer;
	}

	public void setIsTransfer(boolean isTransfer) {
		this.isTransfer = isTransfer;
	}

	public String getWinningVerificationCode() {
		return winningVerificationCode;
	}

	public boolean isShipped() {
		return shipped;
	}

	public void setShipped(boolean shipped) {
		this.shipped = shipped;
	}

	public void setWinningVerificationCode(String winningVerificationCode) {
		this.winningVerificationCode = winningVerificationCode;
	}

	public Date getActivityEndTime() {
		return activityEndTime;
	}

	public Date getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityEndTime(Date activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public void setActivityStartTime(Date activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public Long getActivityParticipationRecordId() {
		return activityParticipationRecordId;
	}

	public void setActivityParticipationRecordId(
			Long activityParticipationRecordId) {
		this.activityParticipationRecordId = activityParticipationRecordId;
	}

	public Long getWinningCityId() {
		return winningCityId;
	}

	public void setWinningCityId(Long winningCityId) {
		this.winningCityId = winningCityId;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Date getWinningDate() {
		return winningDate;
	}

	public void setWinningDate(Date winningDate) {
		this.winningDate = winningDate;
	}

	public boolean getIsReceive() {
		return isReceive;
	}

	public void setIsReceive(boolean isReceive) {
		this.isReceive = isReceive;
	}

	public boolean getIsBask() {
		return isBask;
	}

	public void setIsBask(boolean isBask) {
		this.isBask = isBask;
	}

	public String getAwardAddr() {
		return awardAddr;
	}

	public void setAwardAddr(String awardAddr) {
		this.awardAddr = awardAddr;
	}

	public String getAcceptRequest() {
		return acceptRequest;
	}

	public void setAcceptRequest(String acceptRequest) {
		this.acceptRequest = acceptRequest;
	}

	public Date getAcceptDeadline() {
		return acceptDeadline;
	}

	public void setAcceptDeadline(Date acceptDeadline) {
		this.acceptDeadline = acceptDeadline;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
	}

	public String getSharUrl() {
		return sharUrl;
	}

	public void setSharUrl(String sharUrl) {
		this.sharUrl = sharUrl;
	}

	public boolean isOverdue() {
		return overdue;
	}

	public void setOverdue(boolean overdue) {
		this.overdue = overdue;
	}

	@Override
	public String toString() {
		// Only activityTitle appears in the output, so two records for the same activity print
		// identically even when every other field differs.
		return "WinningRecord{" +
				"activityTitle='" + activityTitle + '\'' +
				'}';
	}


}
