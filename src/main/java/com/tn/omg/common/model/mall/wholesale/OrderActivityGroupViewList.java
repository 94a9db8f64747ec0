/*
 * One entry in the list of users currently running a group buy, holding nickname, picture,
 * needed-person count, end time and group order number. ProductDetailActivityView keeps a List of
 * these, and each accessor just reads or writes one field.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.io.Serializable;

/***
 	最近正在拼团用户
 ***/
public class OrderActivityGroupViewList implements Serializable{
	/**
	 * Kept fixed so serialized entries stay readable; altering it breaks deserialization of older
	 * data.
	 */
	private static final long serialVersionUID = -8999657749330748753L;
	private String nickName;
	private String headPic;
	private String needPersonNum;
	private long endTime;
	
	private String pinOrderNo;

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
}
