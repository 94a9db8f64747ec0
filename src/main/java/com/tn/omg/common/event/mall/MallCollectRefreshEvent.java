/*
 * Event carrying one boolean show flag chosen by whoever posts it.
 */
package com.tn.omg.common.event.mall;

public class MallCollectRefreshEvent {

    public boolean show;

    public MallCollectRefreshEvent(boolean show){
        this.show = show;
    }
}
