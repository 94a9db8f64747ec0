/*
 * Two view shortcuts: a findViewById whose result type the call site infers, and a margin setter
 * that changes the view's layout params in place.
 */
package com.tn.omg.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View辅助类
 */
public class ViewHelper {

    /**
     * findViewById并转换为调用处需要的类型
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * 设置View的外边距(px)。View的LayoutParams须为MarginLayoutParams，即父布局支持margin
     *
     * @return 修改后的LayoutParams
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int left, int top, int right, int bottom) {
        // Throws ClassCastException when the parent's params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
        return params;
    }
}
