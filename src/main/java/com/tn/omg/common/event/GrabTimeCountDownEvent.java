/*
 * Carries an int type value for a grab countdown update.
 */
package com.tn.omg.common.event;

/**
 * 抢单倒计时事件
 */

public class GrabTimeCountDownEvent {
    public int type;

    public GrabTimeCountDownEvent(int type) {
        this.type = type;
    }
}
