/*
 * Describes one grab-order activity as shown in a list: id, title, thumbnail, start and end times,
 * a state code and its prizes.
 */
package com.tn.omg.common.model.grab;

import com.tn.omg.common.model.Prize;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 抢单活动（列表项）
 */
public class Activity implements Serializable {

    private static final long serialVersionUID = 3180226475619723058L;

    /**活动ID*/
    private long activityId;
    /**活动名称*/
    private String title;
    /**缩略图*/
    private String thumbnailImg;
    /**开始时间*/
    private Date startTime;
    /**结束时间*/
    private Date endTime;
    // 1_未开始 2_正在进行 3_已经结束
    private int state;
    /**奖品*/
    private List<Prize> prizes;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    /**
     * startTime and endTime are Dates returned as the stored objects; nothing checks that the
     * start comes before the end.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * state is stored as given and not derived from the times; an unset state reads 0, which is
     * none of the three codes in the field comment.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the prize list as stored, or null if never set.
     */
    public List<Prize> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Prize> prizes) {
        this.prizes = prizes;
    }
}
