/*
 * Carries one order count for the bottom icon.
 */
package com.tn.omg.common.event;

public class BottomIconOrderNumEvent {
    public int count;

    public BottomIconOrderNumEvent(int count) {
        this.count = count;
    }
}
