/*
 * Carries no data; receivers react to the city switch by type alone.
 */
package com.tn.omg.common.event;

/**
 * 切换城市广播
 */
public class ChangeCityEvent {
    public ChangeCityEvent() {
    }
}
