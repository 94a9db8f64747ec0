/*
 * Carries an activity id, a merchant id and a vcode string as one Serializable object.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;

public class MerchartBody implements Serializable{
    /**
     * Boxed, so an unset activity id is null, while merchantId below is a primitive that defaults
     * to 0.
     */
    private Long activityId;
    private long merchantId;
    private String vcode;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
