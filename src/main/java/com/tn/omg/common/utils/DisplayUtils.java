/*
 * Converts between dp, sp and px and reads the screen and status bar sizes from the application
 * context's DisplayMetrics, fetched again on each call. getSoftKeyboardHeight is the only helper
 * that needs an Activity, because it measures that window's visible frame.
 */
package com.tn.omg.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.tn.omg.common.AppContext;

/**
 * 屏幕尺寸与单位换算工具类，使用应用Context的显示参数
 */
public class DisplayUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(float dp) {
        // The added 0.5 rounds non-negative values half up: at density 2.75, 10 dp is 27.5 + 0.5
        // and gives 28 px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp，四舍五入
     */
    public static int px2dp(float px) {
        return (int) (px / getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp转px，四舍五入
     */
    public static int sp2px(float sp) {
        return (int) (sp * getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)，系统没有提供该尺寸时为0
     */
    public static int getStatusHeight() {
        int resourceId = AppContext.getContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, so the method returns
        // 0.
        return resourceId > 0 ? AppContext.getContext().getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 软键盘高度(px)：窗口高度减去可见区域的底部，键盘收起时为0（或导航栏高度）
     */
    public static int getSoftKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a root view 1920 px high with a visible bottom of 1100 gives 820 px; Math.max
        // keeps the result from going negative.
        int height = decorView.getRootView().getHeight() - rect.bottom;
        return Math.max(height, 0);
    }
}
