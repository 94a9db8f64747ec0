/*
 * Short toasts from a caller-supplied context: show uses the default position, and show2 centres
 * the toast on screen with no offset.
 */
package com.tn.omg.common.utils.mapUtil;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * 屏幕底部短时间提示
     */
    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间短时间提示
     */
    public static void show2(Context context, String info) {
        Toast toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
