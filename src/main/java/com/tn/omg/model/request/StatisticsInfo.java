/*
 * Holds two int counts, robTimes and winningTimes, as a Serializable object with plain accessors.
 */
package com.tn.omg.model.request;

import java.io.Serializable;

public class StatisticsInfo implements Serializable {
    /**
     * 参与次数
     */
    private int robTimes;
    /**
     * 中奖次数
     */
    private int winningTimes;

    public int getRobTimes() {
        return robTimes;
    }

    public void setRobTimes(int robTimes) {
        this.robTimes = robTimes;
    }

    public int getWinningTimes() {
        return winningTimes;
    }

    /**
     * No check keeps winningTimes at or below robTimes, and negative values are accepted.
     */
    public void setWinningTimes(int winningTimes) {
        this.winningTimes = winningTimes;
    }
}
