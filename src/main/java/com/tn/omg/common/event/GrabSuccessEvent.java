/*
 * An empty marker type, sent after payment for a grab succeeds.
 */
package com.tn.omg.common.event;

/*抢单支付成功后*/
public class GrabSuccessEvent {
    public GrabSuccessEvent() {
    }
}
