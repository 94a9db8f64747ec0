/*
 * Carries one winner of an activity for transfer or display. It holds the participation record and
 * user it belongs to, the user's picture, nickname and win time, and six flags telling which
 * follow-up records exist. It is a plain bean: every field is set and read through its own
 * accessor, and nothing is computed or checked here.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能说明：中奖用户
 */
public class WinningUserList implements Serializable {


    /**
     * Fixed so that serialized copies stay readable after the class changes; altering it makes
     * Java reject previously serialized instances with InvalidClassException.
     */
    private static final long serialVersionUID = -2450428439447766514L;

    /**
     * 用户活动参与记录ID
     */
    private Long activityParticipationRecordId;


    /**
     * 中奖用户id
     */
    private Long uid;

    /**
     * 头像
     */
    private String headpic;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 中奖时间
     */
    private Date winningDate;

    /**
     * 是否有索款记录 true有，false没有
     */
    private boolean askfor;
    /**
     * 是否有收款记录 true有，false没有
     */
    private boolean receive;
    /**
     * 是否有逾期记录 true有，false没有
     */
    private boolean overdue;
    /**
     * 是否有代付款记录 true有，false没有
     */
    private boolean transfer;
    /**
     * 是否有发货记录 true有，false没有
     */
    private boolean delivery;
    /**
     * 是否有收货记录 true有，false没有
     */
    private boolean shipped;

    /**
     * The id is a boxed Long, so an unset id reads as null rather than 0.
     */
    public Long getActivityParticipationRecordId() {
        return activityParticipationRecordId;
    }

    public void setActivityParticipationRecordId(Long activityParticipationRecordId) {
        this.activityParticipationRecordId = activityParticipationRecordId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through the caller alters this
     * object too.
     */
    public Date getWinningDate() {
        return winningDate;
    }

    public void setWinningDate(Date winningDate) {
        this.winningDate = winningDate;
    }

    /**
     * The six flags are primitive booleans, so any flag never set reads false, which is the same
     * as the "no record" answer.
     */
    public boolean isAskfor() {
        return askfor;
    }

    public void setAskfor(boolean askfor) {
        this.askfor = askfor;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }
}
