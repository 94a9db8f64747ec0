package com.tn.omg.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏工具类
 */
public class InputUtil {

    /**
     * Delay before enterViewShow opens the keyboard, so the screen's enter animation and layout are
     * done and the view can take focus.
     */
    private static final long ENTER_DELAY = 300;

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘
     *
     * @param view 当前持有键盘的任一View，只用到它的窗口
     */
    public static void hide(Context context, View view) {
        getManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让view获取焦点并弹出软键盘
     */
    public static void show(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 进入界面时弹出软键盘：延迟到界面布局完成后再获取焦点并弹出
     */
    public static void enterViewShow(final Context context, final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(context, view);
            }
        }, ENTER_DELAY);
    }

    /**
     * 切换软键盘：显示则隐藏，隐藏则显示
     */
    public static void toggle(Context context) {
        getManager(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
