/*
 * An empty marker type for a received shop notice; it carries no details.
 */
package com.tn.omg.common.event;

/**
 * 商城消息接收事件
 */

public class ShopNoticeReceiveEvent {

    public ShopNoticeReceiveEvent() {

    }
}
