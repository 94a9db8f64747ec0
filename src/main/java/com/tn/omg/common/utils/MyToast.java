/*
 * Holds one Toast per instance: show calls cancel on the previous toast before making a new one,
 * so separate instances do not cancel each other.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 单个Toast：每次显示前取消上一条，连续点击时提示不会排队
 */
public class MyToast {

    private Context context;
    private Toast toast;

    public MyToast(Context context) {
        this.context = context;
    }

    public void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any other value shows it short
     */
    public void show(String msg, int duration) {
        cancel();
        toast = Toast.makeText(context, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            // Setting it to null makes a second cancel do nothing.
            toast = null;
        }
    }
}
