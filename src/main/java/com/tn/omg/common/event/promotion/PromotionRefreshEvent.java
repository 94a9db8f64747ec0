package com.tn.omg.common.event.promotion;

/**
 * Marker event with no fields; subscribers react to its type alone.
 */
public class PromotionRefreshEvent {

    // 推广刷新
}
