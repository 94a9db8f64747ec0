/*
 * Carries a Boolean open flag, which can be null because it is boxed.
 */
package com.tn.omg.common.event;

public class DrawerModeEvent {

    public Boolean open;

    public DrawerModeEvent(Boolean open) {
        this.open = open;
    }
}
