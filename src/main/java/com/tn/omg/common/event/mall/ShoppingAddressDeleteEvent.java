/*
 * Event carrying a boxed Long id, so subscribers that unbox it must handle null.
 */
package com.tn.omg.common.event.mall;

public class ShoppingAddressDeleteEvent {

    public Long id;

    public ShoppingAddressDeleteEvent(Long id){
        this.id = id;
    }
}
