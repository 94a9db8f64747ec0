/*
 * Carries the ShippingAddress that was picked, held by reference so receivers see that same
 * object.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.model.grab.ShippingAddress;

public class ShoppingAddressClickEvent {

    public ShoppingAddressClickEvent(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public ShippingAddress shippingAddress;
}
