/*
 * An empty marker type whose class alone signals a winning transfer.
 */
package com.tn.omg.common.event;

public class WinningTransferEvent {
    public WinningTransferEvent() {
    }
}
