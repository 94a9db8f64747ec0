/*
 * Carries no data; receivers react to the shop switch by type alone.
 */
package com.tn.omg.common.event;

/**
 * 切换门店广播
 */
public class ChangeShopEvent {
    public ChangeShopEvent() {
    }
}
