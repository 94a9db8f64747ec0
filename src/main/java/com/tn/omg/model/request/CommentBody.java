/*
 * Collects five Long ids, the comment text, a String isReplay marker, a detail flag and an int
 * type into one Serializable object, with plain accessors and no validation.
 */
package com.tn.omg.model.request;

import java.io.Serializable;

public class CommentBody implements Serializable {
    /**
     * The Long ids are boxed, so each stays null until set, while detail and type default to false
     * and 0.
     */
    private Long bussinessId;
    private Long uid;
    private Long baskSingleUserId;
    private String commentContent;
    private Long replayUserId;
    private Long parentCommentId;
    /**
     * Held as a String, not a boolean, so any text is accepted.
     */
    private String isReplay;
    private boolean detail;
    /**
     * Any int is accepted; no values are checked here.
     */
    private int type;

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

    /**
     * Named getIsReplay, so JavaBeans introspection reports a property called isReplay.
     */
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
