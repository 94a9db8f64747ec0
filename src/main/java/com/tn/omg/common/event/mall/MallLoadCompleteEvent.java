/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.mall;

public class MallLoadCompleteEvent {

    // 加载完成
}
