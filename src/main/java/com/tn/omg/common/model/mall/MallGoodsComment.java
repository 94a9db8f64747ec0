/*
 * Product review holding the reviewer's nickname and avatar, a float grade, a creation time, the
 * review text, and a comma-joined media string.
 */
package com.tn.omg.common.model.mall;

import java.util.Date;

/**
 * 商品评价。
 */
public class MallGoodsComment {

    private String userNickName;

    private String userHeadPic;

    /**
     * 评分
     */
    private float grade;

    private Date createTime;

    /**
     * 评价内容
     */
    private String reviewText;

    /**
     * 评价图片，多张以逗号分隔
     */
    private String reviewMedia;

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    /**
     * A float, so half scores such as 4.5 fit; an unset grade reads 0.0.
     */
    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    /**
     * Date is mutable and the stored reference is returned as is, so changing the returned Date
     * alters this review's time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    /**
     * Split on commas to get the separate images; for example "a.jpg,b.jpg" gives two entries.
     * Null means no images were set.
     */
    public String getReviewMedia() {
        return reviewMedia;
    }

    public void setReviewMedia(String reviewMedia) {
        this.reviewMedia = reviewMedia;
    }
}
