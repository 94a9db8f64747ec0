/*
 * Full-screen popup that shows a drawable resource. It closes on a tap of its close icon, on a tap
 * of the image, or on any touch released elsewhere on its root view. Nothing is reported back to
 * the caller, so it works only as a picture that can be dismissed.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tn.omg.common.R;

public class CenterAdsPopupWin extends PopupWindow {
	private View mMenuView;
	private ImageView closeImage,imageView;

	public CenterAdsPopupWin(Activity context,int resourceId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater
				.inflate(R.layout.popupwindow_center_ads, null);
		closeImage = (ImageView) mMenuView.findViewById(R.id.close);
		imageView = (ImageView) mMenuView.findViewById(R.id.imageView);
		imageView.setImageResource(resourceId);
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		setContentView(mMenuView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // Focusable, so the popup gets key events. Because it fills the screen, the root touch
        // listener below is what closes it on a tap outside the picture.
        setFocusable(true);
	
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		
        this.setBackgroundDrawable(dw);
        // Returning true consumes every touch on the root. Only ACTION_UP closes, so a press
        // followed by a drag still closes on release.
        mMenuView.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                
                if(event.getAction() == MotionEvent.ACTION_UP){
                	dismiss();
                }            
                return true;
            }
         });
	}
	
	
}
