/*
 * Describes one user in a winners list: participation record id, user id, avatar address,
 * nickname, time the prize was obtained, and askfor, receive, overdue and transfer flags, as a
 * serializable bean.
 */
package com.tn.omg.model.account;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no serialVersionUID, so the serialization id is computed from the class structure and
 * shifts whenever fields change.
 */
public class WinningUserList implements Serializable {
	// 活动参与记录ID
	private Long activityParticipationRecordId;
	// 用户ID
	private Long uid;
	// 用户头像地址
	private String headpic;
	// 用户昵称
	private String nickName;
	// 获取到奖品的时间
	private Date winningDate;
	/**
	 * Booleans here use isX getters, so bean introspection names them askfor, receive, overdue and
	 * transfer; WinningRecord exposes its transfer flag as isTransfer instead.
	 */
	private boolean askfor;
	private boolean receive;
	// 是否已过期
	private boolean overdue;
	private boolean transfer;

	public Long getActivityParticipationRecordId() {
		return activityParticipationRecordId;
	}

	public void setActivityParticipationRecordId(
			Long activityParticipationRecordId) {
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

	public Date getWinningDate() {
		return winningDate;
	}

	public void setWinningDate(Date winningDate) {
		this.winningDate = winningDate;
	}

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
}
