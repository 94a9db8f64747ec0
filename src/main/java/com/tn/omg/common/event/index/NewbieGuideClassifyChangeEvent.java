/*
 * Event carrying one int position, set by the constructor and not range-checked.
 */
package com.tn.omg.common.event.index;

public class NewbieGuideClassifyChangeEvent {


    public int position;

    public NewbieGuideClassifyChangeEvent(int position){
        this.position = position;
    }
}
