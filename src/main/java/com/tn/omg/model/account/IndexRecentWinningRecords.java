/*
 * Describes one recent winning record: who won (id, phone, nickname, avatar address), which goods,
 * and when, as a serializable bean with plain accessors.
 */
package com.tn.omg.model.account;

import java.io.Serializable;
import java.util.Date;

//中奖记录实体类
public class IndexRecentWinningRecords implements Serializable {
	/**
	 * Pinned so Java serialization does not compute a new id from the class structure when fields
	 * are added.
	 */
	private static final long serialVersionUID = 1L;

	// 中奖记录ID
	private Long winningRecordId;
	// 中奖时间
	private Date winningTime;
	// UID
	private Long uid;
	// 电话
	private String userPhone;
	// 用户昵称
	private String userNickName;
	// 用户头像地址
	private String userHeadpic;
	// 中奖商品ID
	private Long winningGoodsId;
	// 中奖商品名称
	private String winningGoodsName;

	public Long getWinningRecordId() {
		return winningRecordId;
	}

	public void setWinningRecordId(Long winningRecordId) {
		this.winningRecordId = winningRecordId;
	}

	/**
	 * Returns the stored Date itself; since Date is mutable, calling setTime on the result changes
	 * this record.
	 */
	public Date getWinningTime() {
		return winningTime;
	}

	public void setWinningTime(Date winningTime) {
		this.winningTime = winningTime;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserHeadpic() {
		return userHeadpic;
	}

	public void setUserHeadpic(String userHeadpic) {
		this.userHeadpic = userHeadpic;
	}

	public Long getWinningGoodsId() {
		return winningGoodsId;
	}

	public void setWinningGoodsId(Long winningGoodsId) {
		this.winningGoodsId = winningGoodsId;
	}

	public String getWinningGoodsName() {
		return winningGoodsName;
	}

	public void setWinningGoodsName(String winningGoodsName) {
		this.winningGoodsName = winningGoodsName;
	}
}
