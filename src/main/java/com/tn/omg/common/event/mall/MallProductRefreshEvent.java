/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.mall;

public class MallProductRefreshEvent {

    // 商品刷新
}
