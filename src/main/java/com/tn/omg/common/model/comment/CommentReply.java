/*
 * Serializable reply under a comment: when it was made, its text, who wrote it and to whom, plus
 * two flags marking a boss reply and shared platform wording.
 */
package com.tn.omg.common.model.comment;

import java.io.Serializable;
import java.util.Date;

/**
 * 回复实体类
 */
public class CommentReply implements Serializable {

    private static final long serialVersionUID = -7503955993097399014L;

    private Date createTime; //创建时间

    private String content; //回复内容

    /**
     * Primitive booleans default to false, so a reply counts as neither a boss reply nor a
     * platform reply unless set.
     */
    private boolean boss;// 老板回复为true

    private String userNickName; // 回复人昵称

    private String replayUserNickName;//被回复人昵称

    private boolean sysReply; // 是否全平台公用标签话术

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 是否是老板回复
     *
     * @return 老板true || false
     */
    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getReplayUserNickName() {
        return replayUserNickName;
    }

    public void setReplayUserNickName(String replayUserNickName) {
        this.replayUserNickName = replayUserNickName;
    }

    /**
     * The is prefix makes the bean property name sysReply, matching the setter, so bean-based
     * tools see it under that name.
     */
    public boolean isSysReply() {
        return sysReply;
    }

    public void setSysReply(boolean sysReply) {
        this.sysReply = sysReply;
    }
}
