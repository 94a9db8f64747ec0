/*
 * Carries an int type value for each notice that is received.
 */
package com.tn.omg.common.event;

/**
 * 消息接收事件
 */

public class NoticeReceiveEvent {
    public NoticeReceiveEvent(int type) {
        this.type = type;
    }

    public int type;
}
