/*
 * Carries the new bottom tab position and logs it each time an event is created.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.utils.L;

/**
 * TabBottom更换后的广播
 */
public class TabChangeEvent {
    public int position;

    public TabChangeEvent(int position) {
        L.v("MainFragment","发生切换通知："+position);
        this.position = position;
    }
}
