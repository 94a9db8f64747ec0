/*
 * Shows one popup at a time anchored below a view, keeping it in a static field so that shutPop()
 * can dismiss it later. Each call to showPopupWindow replaces that field, so shutPop() only
 * dismisses the popup created most recently.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tn.omg.common.R;

/**
 * 显示PopupWindow的工具类
 */
public class PopupWindowUtil {
    private static PopupWindow popupWindow=null;

    /**
     * @param mView  ：
     *               PopupWindow根据那个view的位置来展开
     * @param mContext
     * @param msg
     *               显示的视图
     * @param gravity
     * @param xoff
     */
    public static void showPopupWindow(View mView, Context mContext, View msg, int gravity, int xoff) {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(msg);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_text_normal));
        popupWindow.showAsDropDown(mView, xoff, 0, gravity);
    }
    public static void shutPop(){
        if (popupWindow!=null){
            popupWindow.dismiss();
        }

    }
}
