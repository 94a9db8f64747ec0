/*
 * Event carrying one int index, stored as given without checks.
 */
package com.tn.omg.common.event.mall;

public class MallOrdersRefreshEvent {

    public int index;

    public MallOrdersRefreshEvent(int index){
        this.index = index;
    }
}
