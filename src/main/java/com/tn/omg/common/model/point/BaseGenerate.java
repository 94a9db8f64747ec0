/*
 * Serializable record of a generated base: its id, creation and completion times, the base number,
 * the points already rewarded against it and a status code.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 生成的基数
 */
public class BaseGenerate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Date createTime;// 生成时间
    private Date completeTime;// 完成时间
    /**
     * Primitive long, so it is 0 until set, while rewardedPoint is a BigDecimal that stays null
     * until set.
     */
    private long baseNum;// 基数
    private BigDecimal rewardedPoint;// 已返积分
    /**
     * Status is an untyped int with no listed values in this class; 0 is its default for a new
     * instance.
     */
    private int status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public long getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(long baseNum) {
        this.baseNum = baseNum;
    }

    public BigDecimal getRewardedPoint() {
        return rewardedPoint;
    }

    public void setRewardedPoint(BigDecimal rewardedPoint) {
        this.rewardedPoint = rewardedPoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
