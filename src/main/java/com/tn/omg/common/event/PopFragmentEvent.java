/*
 * An empty marker type whose class alone asks for a fragment pop.
 */
package com.tn.omg.common.event;

public class PopFragmentEvent {
    public PopFragmentEvent() {
    }
}
