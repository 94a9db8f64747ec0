/*
 * Carries the grab code string once it is ready for use.
 */
package com.tn.omg.common.event;

/**
 * 抢单码准备好了 *
 */

public class GrabCodeReadyEvent {

    public GrabCodeReadyEvent(String code) {
        this.code = code;
    }

    public String code;
}
