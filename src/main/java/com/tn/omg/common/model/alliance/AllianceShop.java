/*
 * Holds an alliance merchant's business hours both as one text value and as two long values.
 */
package com.tn.omg.common.model.alliance;

import java.io.Serializable;

/**
 * 联盟商家（优惠限制条件里用到的营业时间）
 */
public class AllianceShop implements Serializable {

    private static final long serialVersionUID = 2457816604437719318L;

    /**
     * 营业时间，多段以空格分隔，如 "09:00-12:00 14:00-18:00"
     */
    private String businessTime;

    /**
     * businessStartTime and businessEndTime are held apart from businessTime; nothing here derives
     * one from the other, so they can disagree.
     */
    private long businessStartTime; //营业开始时间

    private long businessEndTime;   //营业结束时间

    /**
     * Returns the text as stored; no splitting into segments happens here.
     */
    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public long getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(long businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public long getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(long businessEndTime) {
        this.businessEndTime = businessEndTime;
    }
}
