/*
 * An empty marker type for the choice to grab an order later.
 */
package com.tn.omg.common.event;

/**
 * 点击稍后抢单 *
 */

public class GrabLaterEvent {
    public GrabLaterEvent() {
    }
}
