/*
 * Builds a full-screen, focusable popup from popupwindow_download_pic over a translucent black
 * backdrop. The download and cancel rows share one click listener from the caller, which tells
 * them apart by view id. A touch released above the popup_layout band dismisses the popup, and
 * every touch that reaches the content view is consumed.
 */
package com.tn.omg.common.app.view.imagePager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tn.omg.common.R;

/**
 * 长按图片弹出的菜单：保存图片、取消。两项都交给调用方的监听，按 id 区分
 */
public class DownloadPicPopupWindow extends PopupWindow {

    private View mMenuView;

    public DownloadPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_download_pic, null);

        // The caller's listener closes the popup itself.
        mMenuView.findViewById(R.id.llayout_download).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.llayout_cancel).setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // ARGB 0xb0000000 is black with alpha 0xb0, that is 176 of 255, about 69% opaque.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the menu band closes the popup.
                int top = mMenuView.findViewById(R.id.popup_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                    dismiss();
                }
                // Returning true claims the whole gesture, so the ACTION_UP of a touch that
                // started on the backdrop also arrives here.
                return true;
            }
        });
    }
}
