/*
 * An empty marker type for a pushed-down notice status change.
 */
package com.tn.omg.common.event;

/**
 * 消息状态下发
 */

public class NoticeStatusChangeEvent {
    public NoticeStatusChangeEvent() {
    }
}
