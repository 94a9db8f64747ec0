/*
 * Carries one open group-buy order for a response: the organiser's nickname and picture, the
 * participants' pictures, a needed-person count, an end time, a can-buy int, share data and two
 * order numbers. Each accessor only reads or writes its own field, with no checks, so unset ints
 * and longs read as 0 and unset references as null.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.io.Serializable;

/***
 	正在拼团订单返回参数
 ***/
public class ActivityGroupOrderList implements Serializable{
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -3931735217279127924L;
	private String headPics;
	private String headPic;
	private String nickName;
	private int canBuy;
	private long endTime;
	/**
	 * The count is held as a String, unlike the int and long fields beside it, so any arithmetic
	 * on it needs parsing first.
	 */
	private String needPersonNum;
	private String pinOrderNo;
	
	private ShareView shareView;
	/**
	 * Kept apart from pinOrderNo; nothing here links or copies one number into the other.
	 */
	private String orderNo;
	
	public String getPinOrderNo() {
		return pinOrderNo;
	}
	public void setPinOrderNo(String pinOrderNo) {
		this.pinOrderNo = pinOrderNo;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	public String getNeedPersonNum() {
		return needPersonNum;
	}
	public void setNeedPersonNum(String needPersonNum) {
		this.needPersonNum = needPersonNum;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public String getHeadPics() {
		return headPics;
	}
	public void setHeadPics(String headPics) {
		this.headPics = headPics;
	}
	public int getCanBuy() {
		return canBuy;
	}
	public void setCanBuy(int canBuy) {
		this.canBuy = canBuy;
	}
	public ShareView getShareView() {
		return shareView;
	}
	public void setShareView(ShareView shareView) {
		this.shareView = shareView;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
