/*
 * Carries three counters as a serializable bean. Each starts at 0 and is stored and returned
 * without checks, so a count of 0 cannot be told apart from one never set.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

public class StatisticsInfo implements Serializable {

	private static final long serialVersionUID = -6997774742458339963L;

	private int robTimes; // 抢夺次数
    private int winningTimes; // 中奖次数
    private int compAddrCount;// 上传地址次数

    public int getRobTimes() {
        return robTimes;
    }

    public void setRobTimes(int robTimes) {
        this.robTimes = robTimes;
    }

    public int getWinningTimes() {
        return winningTimes;
    }

    public void setWinningTimes(int winningTimes) {
        this.winningTimes = winningTimes;
    }

    public int getCompAddrCount() {
        return compAddrCount;
    }

    public void setCompAddrCount(int compAddrCount) {
        this.compAddrCount = compAddrCount;
    }
}
