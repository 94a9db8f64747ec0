/*
 * Carries no data; its class alone signals a bank card deletion.
 */
package com.tn.omg.common.event;

public class BankCardDeleteEvent {
    public BankCardDeleteEvent() {
    }
}
