/*
 * Serializable bean for one comment as returned for display. It holds the comment's own id, the
 * business id it belongs to, and the author's uid, nickname and head picture. It also holds the
 * time and text, plus the uid, nickname and text of the comment it answers and a flag marking it
 * as a reply. It has no logic: every field is set and read through plain accessors. CommentResult
 * and ShowDetail each keep lists of it.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {
    /**
     * The fixed UID keeps serialized comments readable across recompiles; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 857916139868697737L;

    private long bussinessId;
    private Date commentTime;
    private String content;
    /**
     * Ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    private long id;
    private long replayUid;
    private String replayUserNickName;
    private long uid;
    private String userNickName;
    private String headPic;
    private String replayContent; // 被回复评论内容
    /**
     * The accessors are isReplay/setReplay, so bean tools see this as the property replay, not
     * isReplay.
     */
    private boolean isReplay;

    public long getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(long bussinessId) {
        this.bussinessId = bussinessId;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public void setReplay(boolean replay) {
        isReplay = replay;
    }

    public long getReplayUid() {
        return replayUid;
    }

    public void setReplayUid(long replayUid) {
        this.replayUid = replayUid;
    }

    public String getReplayUserNickName() {
        return replayUserNickName;
    }

    public void setReplayUserNickName(String replayUserNickName) {
        this.replayUserNickName = replayUserNickName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }
    public String getReplayContent() {
		return replayContent;
	}

	public void setReplayContent(String replayContent) {
		this.replayContent = replayContent;
	}
}
