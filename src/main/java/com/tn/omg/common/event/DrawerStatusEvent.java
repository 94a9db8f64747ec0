/*
 * Reports the drawer as open or closed through a boxed Boolean.
 */
package com.tn.omg.common.event;

/**
 * 侧滑栏打开关闭事件
 */

public class DrawerStatusEvent {
    public Boolean open;

    public DrawerStatusEvent(Boolean open) {
        this.open = open;
    }
}
