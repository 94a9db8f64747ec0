/*
 * An empty marker type whose class alone signals that a notice was sent.
 */
package com.tn.omg.common.event;

/**
 * 消息发送事件
 */

public class NoticeSendEvent {
    public NoticeSendEvent() {
    }
}
