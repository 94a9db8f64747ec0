/*
 * Holds one winning record for a listing. It holds the activity, the goods and their image, how
 * the prize is claimed, the claim rules and deadline, the win time and status flags. For
 * activities other than recharge ones, it also holds the activity times and city. The field
 * comments tie awardAddr to mailed prizes and winningVerificationCode to in-store prizes, but
 * nothing here enforces that, and all values pass through plain accessors.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;
import java.util.Date;

/**
* 描述:中奖记录数据
*/ 
public class WinningRecord implements Serializable {
    private static final long serialVersionUID = 258675562489516752L;
    
    /**
     * A bare int with no values listed here; 0 is the unset default.
     */
    private int type;

    /**
     * The Long ids default to null, unlike type and the booleans, which default to 0 and false.
     */
    private Long activityId;

    private Long goodsId;

    /**奖品图片*/
    private String goodsImg;

    /**快递单号 可邮寄奖品有此字段*/
    private String awardAddr;

    /**验证码 只能到店铺领取奖品有此字段*/
    private String winningVerificationCode;

    /**是否邮寄*/
    private boolean delivery;
    
    /**领奖要求*/
    private String acceptRequest;
    
    /**领取截止时间*/
    private Date acceptDeadline;

    /**页面显示规则红色 活动尚未结束，请静待开奖   封印效果*/
    private boolean overdue;

    /**中奖时间*/
    private Date winningDate;

    /**活动标题*/
    private String activityTitle;

    /**是否领取*/
    private boolean isReceive;

    /**是否晒单*/
    private boolean isBask;

    /**是否转赠*/
    private boolean isTransfer;

    /**是否邮寄 true:是 , false: 否*/
    private boolean shipped;

    /**
     * Boxed like the other ids, so null marks it unset.
     */
    private Long activityParticipationRecordId;

    /** 分享Url*/
    private String sharUrl;

    /**活动开始时间 (充值的活动该字段无意义)*/
    private Date activityStartTime;

    /**活动结束时间 (充值的活动该字段无意义)*/
    private Date activityEndTime;

    /**活动关联城市Id (充值的活动该字段无意义)*/
    private Long winningCityId;
    /**
     * shipped and delivery carry the same comment text but are separate fields with separate
     * accessors; setting one leaves the other untouched.
     */
    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    /**
     * Both activity dates are returned as the stored mutable Date instances, so a caller that
     * changes one changes this record.
     */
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

    public void setActivityParticipationRecordId(Long activityParticipationRecordId) {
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

    /**
     * getIsReceive, getIsBask and getIsTransfer put the get prefix on is-named fields, so
     * JavaBeans introspection names these properties isReceive, isBask and isTransfer. In
     * WinningInfo the same flags map to receive, bask and transfer.
     */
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

    public boolean getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(boolean isTransfer) {
        this.isTransfer = isTransfer;
    }

    public String getWinningVerificationCode() {
        return winningVerificationCode;
    }

    public void setWinningVerificationCode(String winningVerificationCode) {
        this.winningVerificationCode = winningVerificationCode;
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

    /**
     * A Date here, while GrabInfo keeps its claim deadline as the long acceptDeedLine.
     */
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

    /**
     * The spelling sharUrl runs from the field through both accessors, so bean mapping exposes
     * sharUrl.
     */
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
        // Only activityTitle appears, so two records from the same activity print the same text.
        return "WinningRecord{" +
                "activityTitle='" + activityTitle + '\'' +
                '}';
    }
}
