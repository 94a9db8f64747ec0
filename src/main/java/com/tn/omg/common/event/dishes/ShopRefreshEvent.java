/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.dishes;

public class ShopRefreshEvent {
    // 刷新商品
}
