/*
 * Holds, for one city id, the consumption thresholds at which features open up; it only stores the
 * values and performs no comparison itself.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

/**
 * 功能开放限制
 *
 */
public class PointLimit implements Serializable {
    private static final long serialVersionUID = -6587562643031214355L;
    /**
     * A primitive long, so an instance whose city was never set reports 0 rather than null.
     */
    private long cityId;
    /**
     * 消耗总点数达到
     */
    private int rewardTotalNumThreshold;

    /** 消耗PA点点数达到 */
    private int rewardPaNumThreshold;

    /**消耗菜款点点数达到*/
    private int rewardDishesNumThreshold;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * The three thresholds are ints that default to 0, so an unset threshold reads as 0, not as
     * absent.
     */
    public int getRewardTotalNumThreshold() {
        return rewardTotalNumThreshold;
    }

    public void setRewardTotalNumThreshold(int rewardTotalNumThreshold) {
        this.rewardTotalNumThreshold = rewardTotalNumThreshold;
    }

    public int getRewardPaNumThreshold() {
        return rewardPaNumThreshold;
    }

    public void setRewardPaNumThreshold(int rewardPaNumThreshold) {
        this.rewardPaNumThreshold = rewardPaNumThreshold;
    }

    public int getRewardDishesNumThreshold() {
        return rewardDishesNumThreshold;
    }

    public void setRewardDishesNumThreshold(int rewardDishesNumThreshold) {
        this.rewardDishesNumThreshold = rewardDishesNumThreshold;
    }
}
