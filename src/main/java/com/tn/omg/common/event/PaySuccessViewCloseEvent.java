/*
 * An empty marker type asking the payment success view to close.
 */
package com.tn.omg.common.event;

public class PaySuccessViewCloseEvent {
    public PaySuccessViewCloseEvent() {
    }
}
