/*
 * Click listener that drops any click arriving within 1000 ms of the last accepted one and
 * forwards the rest to onNoDoubleClick.
 */
package com.tn.omg.common.app.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    protected static final String TAG = "OnDoubleClickListener";

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        // Take clicks at 5000 ms and 5600 ms: the second is dropped because 600 is not over 1000.
        // A click at 6100 ms passes, because only accepted clicks move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
