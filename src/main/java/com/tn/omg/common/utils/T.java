/*
 * Shows toasts through the application context from AppContext, so callers pass no Context; l uses
 * the long duration and s the short one.
 */
package com.tn.omg.common.utils;

import android.widget.Toast;

import com.tn.omg.common.AppContext;

/**
 * Toast工具类，使用应用的Context，可在任何界面调用
 */
public class T {

    /**
     * 长时间显示Toast
     */
    public static void l(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 短时间显示Toast
     */
    public static void s(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
