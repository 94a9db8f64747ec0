/*
 * Event carrying the int position of an item to delete, with no bounds check here.
 */
package com.tn.omg.common.event.mall;

public class MallDeleteCollectEvent {

    public int deletePosition;

    public MallDeleteCollectEvent(int deletePosition){
        this.deletePosition = deletePosition;
    }
}
