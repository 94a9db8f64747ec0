/*
 * Group-buy details returned inside NewQueryPayResult: how many have joined, how many are needed,
 * the group order number, the organiser's nickname and picture, all participants' pictures, end
 * time, status and a can-buy int. Accessors are plain field reads and writes without validation.
 */
package com.tn.omg.common.model.mall.wholesale;

/***
 * 用户创建订单完成支付  查询支付结果拼团信息
 * **/
public class OrderActivityGroupView {
	private int groupPersonsNum; //已参与拼团人数
	private String pinOrderNo; //拼团单号
	private String nickName; //用户昵称
	private String headPic; //用户头像
	/**
	 * groupPersonsNum is an int but this count is a String, so comparing joined against needed,
	 * e.g. 2 against "3", needs Integer.parseInt first.
	 */
	private String needPersonNum; //需求拼团人数
	private long endTime; //拼团结束时间
	private String headPics; //参与拼团人员头像集合
	/**
	 * An int field defaults to 0, and 0 is the success code listed beside it, so a view whose
	 * status was never set reads as a successful group.
	 */
	private int pinStatus; //拼团状态 0：拼团成功 1：支付失败 2：拼团失败 3：拼团中 
	private int canBuy; //是否能够购买
	
	public int getGroupPersonsNum() {
		return groupPersonsNum;
	}
	public void setGroupPersonsNum(int groupPersonsNum) {
		this.groupPersonsNum = groupPersonsNum;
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
	public int getPinStatus() {
		return pinStatus;
	}
	public void setPinStatus(int pinStatus) {
		this.pinStatus = pinStatus;
	}

	public int getCanBuy() {
		return canBuy;
	}

	public void setCanBuy(int canBuy) {
		this.canBuy = canBuy;
	}
	public String getPinOrderNo() {
		return pinOrderNo;
	}
	public void setPinOrderNo(String pinOrderNo) {
		this.pinOrderNo = pinOrderNo;
	}
	
	
	
}
