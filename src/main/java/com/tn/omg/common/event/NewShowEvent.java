/*
 * An empty marker type whose class alone signals a new show.
 */
package com.tn.omg.common.event;

public class NewShowEvent {


    public NewShowEvent() {
    }
}
