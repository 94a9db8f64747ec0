/*
 * An empty marker type whose class alone signals a successful payment.
 */
package com.tn.omg.common.event;

public class PaySuccessEvent {
    public PaySuccessEvent() {
    }
}
