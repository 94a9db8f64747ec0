/*
 * An empty marker type whose class alone signals an order status change.
 */
package com.tn.omg.common.event;

public class OrderStatusChangeEvent {
    public OrderStatusChangeEvent() {
    }
}
