/*
 * Holds one order review: business type, images, replies, content, time, grade and the reviewing
 * user. No field is checked here.
 */
package com.tn.omg.common.model.comment;

import com.tn.omg.common.model.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 订单评价实体类
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 6151328716404365382L;

    /**
     * Any int is accepted; there is no check against the known business types.
     */
    private int businessType; // 业务类型，见 Constants.BusinessType

    private List<UploadUrl> commentImgs; // 评价图片

    private List<CommentReply> commentReplies; // 回复

    /**
     * content is stored and returned untouched, so callers must decode it before showing it and
     * encode it before setting.
     */
    private String content; // 评价内容（Base64）

    private Date createTime; // 评价时间

    /**
     * grade accepts any int; the 1 to 5 range is not enforced, and an unset grade reads 0, outside
     * that range.
     */
    private int grade; // 评分 1-5

    private User user; // 评价人

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<UploadUrl> getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(List<UploadUrl> commentImgs) {
        this.commentImgs = commentImgs;
    }

    public List<CommentReply> getCommentReplies() {
        return commentReplies;
    }

    public void setCommentReplies(List<CommentReply> commentReplies) {
        this.commentReplies = commentReplies;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
