/*
 * Full-screen popup that shows an advertisement's HTML text in a WebView, with an optional image
 * above it. When the ad has an image URL, the image is sized for a width equal to the screen width
 * less 32 dp and loaded with Glide. With no URL, the image is removed from the layout. For
 * cancellable ads only, clicks on the close icon and the image go to the shared onClick. The same
 * cancel-flag check as in the other ad popups decides whether dismiss really closes the window.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.ViewHelper;

public class AdsIndexTxtPopupWin extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private ImageView imageView,closeView;
	private WebView webView;
	private Advertisement advertisement;
	private Activity activity;
	public AdsIndexTxtPopupWin(Activity context, Advertisement ads) {
		super(context);
		activity=context;
		advertisement = ads;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwin_index_ads_txt, null);
        setContentView(mMenuView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        
        imageView = (ImageView) ViewHelper.$(mMenuView,R.id.imageView);
        webView = (WebView) ViewHelper.$(mMenuView,R.id.webView);
        closeView = (ImageView) ViewHelper.$(mMenuView,R.id.closeImg);
		LayoutParams params = imageView.getLayoutParams();
		if (TextUtils.isEmpty(ads.getImgUrl())) {
			imageView.setVisibility(View.GONE);
		}else {
			// PicAdapterUtil computes the height from the image URL and the available width, which
			// is the screen width minus 32 dp; the height is applied before the view is made
			// visible.
			params.height = PicAdapterUtil.getHeight4Width(ads.getImgUrl(), (DisplayUtils.getScreenWidth()-DisplayUtils.dp2px(32)));

			Glide.with(activity).load(ads.getImgUrl()).into(imageView);
			imageView.setLayoutParams(params);
			imageView.setVisibility(View.VISIBLE);
		}

		L.v("advertisement",ads.getImgUrl()+"\n"+ads.getOpenWay());
		
		// Loaded against a null base URL, so a "#" or "%" in the text is not read as part of a URL.
		webView.loadDataWithBaseURL(null, advertisement.getText(), "text/html", "UTF-8", null);
		
		// A null cancel flag counts as cancellable; only false leaves the close icon hidden and no
		// click listeners set.
		if (ads.getCancel() == null || ads.getCancel()) {
			closeView.setOnClickListener(this);
			webView.setOnClickListener(this);
			imageView.setOnClickListener(this);
			// Returning true consumes every touch on the root. Unlike the image popup, a release
			// here does not dismiss.
			mMenuView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
					}
					return true;
				}
			});
		} else {
        	closeView.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onClick(View view) {
		// A click on the image or the framelayout with an open way other than 4 closes the popup
		// first and then opens the ad. With open way 4, the click does nothing.
		if (view.getId() == R.id.imageView || view.getId() == R.id.framelayout) {
			if (advertisement.getOpenWay() !=4){
				dismiss();
				AdvertisementOpenUtil.openWay(activity, advertisement);
			}
		}else if (view.getId() == R.id.closeImg) {
			dismiss();
		}
		
	
	}
	@Override
	public void dismiss(){
		if(advertisement.getCancel() == null || advertisement.getCancel()){
			dismissDone();
		}else{
			// Element 1 of a new stack trace is the caller of dismiss. A locked ad closes only
			// when that caller is named dispatchKeyEvent, so taps never close it.
			StackTraceElement stackTraceElement[]=new Exception().getStackTrace();
			if(stackTraceElement.length>=2){
				if("dispatchKeyEvent".equals(stackTraceElement[1].getMethodName())){
					dismissDone();
				}
				
			}
			
		}
			
	}
	/**
	 * Closes with no check, and is reached when the cancel check passes.
	 */
	public void dismissDone(){
	   super.dismiss();
	}
	
}
