/*
 * Carries one unread count for the bottom icon.
 */
package com.tn.omg.common.event;

public class BottomIconUnReadEvent {
    public int count;

    public BottomIconUnReadEvent(int count) {
        this.count = count;
    }
}
