/*
 * Serializable bean for one entry holding two ids, a business id, and the user's uid, nickname and
 * head picture. It also holds text, a goods image, a type, a time, a status, a master string and
 * an unread count. An instance is filled either in one call through the twelve-argument
 * constructor or built empty and filled through setters. Both paths write the same private fields.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;

public class Dynamic implements Serializable {

	private static final long serialVersionUID = -7022421941830245954L;
	
	/**
	 * Arguments map to fields by position, so swapping same-typed ones such as id, bussinessId and
	 * uid (all long) still compiles silently. unReadCount is not a parameter and starts at 0.
	 */
	public Dynamic(Long _Id, long id, long bussinessId, long uid, String userNickName, String headPic, String content,
			String goodsImg, int type, long commentTime, int status, String master) {
		super();
		this._Id = _Id;
		this.id = id;
		this.bussinessId = bussinessId;
		this.uid = uid;
		this.userNickName = userNickName;
		this.headPic = headPic;
		this.content = content;
		this.goodsImg = goodsImg;
		this.type = type;
		this.commentTime = commentTime;
		this.status = status;
		this.master = master;
	}
	
	/**
	 * Lets an instance be created with every field at its default and then filled through setters.
	 */
	public Dynamic(){};

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}


	private String master;
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private int status;

	public long getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	private int type;
	private String goodsImg;
	private String content;
	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	/**
	 * Unlike the Date in Comment, the time here is a raw long that reads 0 when unset; this class
	 * fixes no unit for it.
	 */
	private long commentTime;


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}


	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(long bussinessId) {
		this.bussinessId = bussinessId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	public Long get_Id() {
		return _Id;
	}

	public void set_Id(Long _Id) {
		this._Id = _Id;
	}
	
	/**
	 * A boxed Long, so it may be null, unlike the primitive id beside it; it is exposed through
	 * get_Id/set_Id.
	 */
	private Long _Id;
	private long id;
	private long bussinessId;
	private long uid;
	private String userNickName;
	private String headPic;
	private int unReadCount; //未读数量
	public int getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}
}
