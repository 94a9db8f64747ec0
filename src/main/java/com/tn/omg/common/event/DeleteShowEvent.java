/*
 * Carries the Long id of a show to delete; being boxed, it may be null.
 */
package com.tn.omg.common.event;

public class DeleteShowEvent {

    public DeleteShowEvent(Long id) {
        this.id = id;
    }

    public Long id;
}
