/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.tn.omg.common.event.mall;

public class MallDeleteCollectSuccessEvent {

    // 删除收藏成功刷新数据
}
