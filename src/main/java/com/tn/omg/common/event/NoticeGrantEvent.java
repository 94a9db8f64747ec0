/*
 * Carries the Long id of a pushed-down notice; being boxed, it may be null.
 */
package com.tn.omg.common.event;

/**
 * 下放消息
 */

public class NoticeGrantEvent {
    public Long id;

    public NoticeGrantEvent(Long id) {
        this.id = id;
    }
}
