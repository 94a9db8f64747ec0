/*
 * An empty marker type whose class alone signals a grab submission.
 */
package com.tn.omg.common.event;

public class GrabSubmitEvent {
    public GrabSubmitEvent() {
    }
}
