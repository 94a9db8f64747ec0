/*
 * An empty marker type whose class alone signals a RecommendUID change.
 */
package com.tn.omg.common.event;

public class RecommendUIDChangeEvent {
    public RecommendUIDChangeEvent() {
    }
}
