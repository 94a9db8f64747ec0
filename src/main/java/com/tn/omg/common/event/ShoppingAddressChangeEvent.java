/*
 * An empty marker type whose class alone signals a shopping address change.
 */
package com.tn.omg.common.event;

public class ShoppingAddressChangeEvent {
    public ShoppingAddressChangeEvent() {
    }
}
