/*
 * An empty marker type whose class alone signals the main fragment is ready.
 */
package com.tn.omg.common.event;

public class MainFragmentReadyEvent {

    public MainFragmentReadyEvent() {
    }
}
