/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.mall;

public class MallCollectSwitchRefreshEvent {

    // 我的收藏切换时刷新
}
