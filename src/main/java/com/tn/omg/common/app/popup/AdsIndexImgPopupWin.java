/*
 * Full-screen popup that shows an advertisement image, loaded with Glide, over a dark backdrop.
 * The advertisement's cancel flag counts as cancellable when it is null or true, and it decides
 * both the wiring done in the constructor and what dismiss does. A cancellable ad closes from the
 * close icon, from a tap on the image (which first opens the ad through AdvertisementOpenUtil), or
 * from any touch released on the root. For any other ad the close icon is hidden, and dismiss only
 * goes through when it is called from key dispatch. dismissDone is the path that closes with no
 * check.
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

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ViewHelper;

public class AdsIndexImgPopupWin  extends PopupWindow {
	private View mMenuView;
	private ImageView imageView,closeView;
	private Advertisement advertisement;
	
	/**
	 * Builds a bare popup with no content and no advertisement; only the two-argument constructor
	 * sets these up.
	 */
	public AdsIndexImgPopupWin(Activity context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public AdsIndexImgPopupWin(final Activity context, final Advertisement ads) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater
				.inflate(R.layout.popwin_index_ads_img, null);
		setContentView(mMenuView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		
        this.setBackgroundDrawable(dw);
        
        advertisement = ads;
        imageView = (ImageView) ViewHelper.$(mMenuView,R.id.imageView);
        closeView = (ImageView) ViewHelper.$(mMenuView,R.id.closeImg);
        L.v("advertisement",ads.getImgUrl());
        Glide.with(context).load(ads.getImgUrl()).into(imageView);
        // Null counts as cancellable, so only an explicit false locks the popup open.
        if (ads.getCancel() == null || ads.getCancel()) {
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AdvertisementOpenUtil.openWay(context, ads);
					dismiss();
				}
			});
			// Returns true for every event, so touches on the root are consumed; a release that no
			// clickable child takes closes the popup.
			mMenuView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						dismiss();
					}
					return true;
				}
			});
		} else {
        	closeView.setVisibility(View.INVISIBLE);
			
		}
	}
	@Override
	public void dismiss(){
		if(advertisement.getCancel() == null || advertisement.getCancel()){
			dismissDone();
		}else{
			// Element 0 of a new stack trace is dismiss itself, so element 1 names its caller.
			// Only a caller named dispatchKeyEvent, as in the popup window's own key handling,
			// lets a locked ad close.
			StackTraceElement stackTraceElement[]=new Exception().getStackTrace();
			if(stackTraceElement.length>=2){
				if("dispatchKeyEvent".equals(stackTraceElement[1].getMethodName())){
					dismissDone();
				}
				
				
				
			}
			
		}
			
	}
	/**
	 * Closes through PopupWindow directly and skips the cancel check in dismiss.
	 */
	public void dismissDone(){
	   super.dismiss();
	}
	
}
