/*
 * Serializable input bean for posting a comment or reply. It carries the target business id, the
 * commenting user, the poster's user id and the text. It also carries the replied-to user, the
 * parent comment, a reply marker, a detail flag and a type.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;

public class CommentBody implements Serializable{
	
	private static final long serialVersionUID = 373104457804569817L;
	
	/**
	 * Ids are boxed Longs, so a field the caller did not send stays null rather than 0; unboxing
	 * one without a null check throws NullPointerException.
	 */
	private Long bussinessId;//晒单ID
	
	private Long uid;//评论用户ID
	
	private Long baskSingleUserId; //晒单用户id
	
	private String commentContent;//评论内容
	
	private Long replayUserId;//被回复者
	
	private Long parentCommentId;//父类评论id
	
	/**
	 * Unlike the boolean flag in Comment, this is a String, so null or any text may arrive; its
	 * accessors are getIsReplay/setIsReplay.
	 */
	private String isReplay; //是否为回复
	
	private boolean detail;//是否为晒单详情

	/**
	 * A primitive int, so it reads as 0 when never set.
	 */
	private int type;//类型

	public Long getBussinessId() {
		return bussinessId;
	}

	public void setBussinessId(Long bussinessId) {
		this.bussinessId = bussinessId;
	}


	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getBaskSingleUserId() {
		return baskSingleUserId;
	}

	public void setBaskSingleUserId(Long baskSingleUserId) {
		this.baskSingleUserId = baskSingleUserId;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public Long getReplayUserId() {
		return replayUserId;
	}

	public void setReplayUserId(Long replayUserId) {
		this.replayUserId = replayUserId;
	}

	public Long getParentCommentId() {
		return parentCommentId;
	}

	public void setParentCommentId(Long parentCommentId) {
		this.parentCommentId = parentCommentId;
	}

	public String getIsReplay() {
		return isReplay;
	}

	public void setIsReplay(String isReplay) {
		this.isReplay = isReplay;
	}

	public boolean isDetail() {
		return detail;
	}

	public void setDetail(boolean detail) {
		this.detail = detail;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
