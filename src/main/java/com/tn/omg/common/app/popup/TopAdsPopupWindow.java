/*
 * Shows a full-screen, focusable popup over a translucent backdrop, built from the
 * popupwindow_top_ads layout. The close icon, the image, and any finger lift that reaches the root
 * view all dismiss it, so the popup stays only until the next tap.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tn.omg.common.R;

public class TopAdsPopupWindow extends PopupWindow {
    private View mMenuView;
    private ImageView closeImage, imageView;
    private int resourceId;

    public TopAdsPopupWindow(Activity context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.popupwindow_top_ads, null);

        // initialize
        closeImage = (ImageView) mMenuView.findViewById(R.id.close);
        // This class sets no image or resource on imageView, so it shows whatever the inflated
        // layout gives it.
        imageView = (ImageView) mMenuView.findViewById(R.id.imageView);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping the image only dismisses the popup and opens nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Any ACTION_UP that reaches the root dismisses, wherever it lands. Returning true
        // consumes down and move, so the root keeps receiving the gesture until the finger lifts.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });

    }

}
