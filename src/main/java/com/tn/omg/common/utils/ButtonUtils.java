/*
 * Debounces clicks with one static button id and timestamp shared by every caller, timed with
 * elapsedRealtime so changes to the wall clock do not matter.
 */
package com.tn.omg.common.utils;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtils {

    /**
     * 两次点击的最小间隔(ms)
     */
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * 是否快速重复点击：同一个按钮距上次有效点击不到1秒时返回true（这次点击应忽略，且不重新计时）；
     * 点击另一个按钮或超过1秒返回false，并从这次点击开始计时
     *
     * @param buttonId 按钮id
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.elapsedRealtime();
        // Example: button 5 clicked at 1000 ms and 1500 ms returns true; a click at 2100 ms
        // returns false, because the ignored click did not move the timer.
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
