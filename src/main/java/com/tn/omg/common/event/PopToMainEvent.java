/*
 * An empty marker type whose class alone asks to return to main.
 */
package com.tn.omg.common.event;

public class PopToMainEvent {
    public PopToMainEvent() {
    }
}
