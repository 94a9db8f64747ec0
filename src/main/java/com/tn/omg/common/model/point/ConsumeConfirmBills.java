/*
 * Wraps one nullable Integer recommendation-relationship type behind a getter and setter.
 */
package com.tn.omg.common.model.point;

public class ConsumeConfirmBills {
    /** 上级关系 */
    private Integer oneLevelRecommendType;

    public Integer getOneLevelRecommendType() {
        return oneLevelRecommendType;
    }

    public void setOneLevelRecommendType(Integer oneLevelRecommendType) {
        this.oneLevelRecommendType = oneLevelRecommendType;
    }
}
