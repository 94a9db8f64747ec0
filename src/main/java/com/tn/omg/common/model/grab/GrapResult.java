/*
 * Serializable holder for the outcome of one grab attempt: a win flag plus the participation
 * record id, exposed through plain getters and setters with no checks.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * 抢单结果
 */
public class GrapResult implements Serializable {

    private static final long serialVersionUID = -2203567010844262375L;

    /**是否中奖*/
    private boolean winning;
    /**参与记录ID（中奖时用来查中奖信息）*/
    private long aprId;

    public boolean isWinning() {
        return winning;
    }

    public void setWinning(boolean winning) {
        this.winning = winning;
    }

    public long getAprId() {
        return aprId;
    }

    public void setAprId(long aprId) {
        this.aprId = aprId;
    }

    /**
     * Prints both fields, so one log line shows whether the attempt won and which record to look
     * up.
     */
    @Override
    public String toString() {
        return "GrapResult{" +
                "winning=" + winning +
                ", aprId=" + aprId +
                '}';
    }
}
