/*
 * Holds the query for one page of a lucky-list lookup: the activity, optional goods and prize ids,
 * prize amount, state and paging values. Everything is a plain mutable property.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 幸运名单分页查询的body
 */
public class LuckBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible; changing it breaks deserialization
     * of earlier instances.
     */
    private static final long serialVersionUID = 2633394399180272707L;

    /**
     * Primitive long, so it is 0 when unset rather than null, unlike goodsId and prizeId.
     */
    private long activityId;

    /**
     * Boxed, so null means no goods filter was given.
     */
    private Long goodsId;

    private Long prizeId;

    private int prizeAmount;

    private int state;

    /**
     * Paging values default to 0 and are not range-checked here; a caller that never sets them
     * sends 0 for both.
     */
    private int pageNo;

    private int pageSize;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(Long prizeId) {
        this.prizeId = prizeId;
    }

    public int getPrizeAmount() {
        return prizeAmount;
    }

    public void setPrizeAmount(int prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
