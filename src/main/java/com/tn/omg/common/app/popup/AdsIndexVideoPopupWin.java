/*
 * Full-screen popup that plays an advertisement video in a MyJCVideoPlayerStandard, with the ad
 * image as its thumbnail and the ad title above it. Playback starts one second after construction
 * unless the popup has been dismissed by then. The released flag is the state shared by that
 * delayed start and the dismiss listener, which sets it and also releases all JCVideoPlayer
 * videos. Cancellable ads get a close icon and a text link that opens the ad. Other ads hide the
 * close icon and close only through key dispatch, as in the image and text popups.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ViewHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class AdsIndexVideoPopupWin  extends PopupWindow {
	private View mMenuView;
	private ImageView closeView;
	private Advertisement advertisement;
	MyJCVideoPlayerStandard jcVideoPlayerStandard;
	private TextView textView, titleTxtView;
	/**
	 * Set once the popup is dismissed. The delayed start reads it so that a late callback does not
	 * start playback in a closed window.
	 */
	private boolean released;

	public AdsIndexVideoPopupWin(Activity context) {
		super(context);
	}

	public AdsIndexVideoPopupWin(final Activity context, final Advertisement ads) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwin_index_ads_video, null);
		setOutsideTouchable(true);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		
		this.setBackgroundDrawable(dw);

		advertisement = ads;
		titleTxtView = (TextView) ViewHelper.$(mMenuView,R.id.textView);
		textView = (TextView) ViewHelper.$(mMenuView,R.id.textView2);
		closeView = (ImageView) ViewHelper.$(mMenuView,R.id.closeImg);
		titleTxtView.setText(ads.getTitle());
		L.v("advertisement",ads.getVideoUrl());

		jcVideoPlayerStandard = (MyJCVideoPlayerStandard)ViewHelper.$(mMenuView,R.id.videoplayer);
		// Registers the video URL in the normal, not full-screen, layout.
		jcVideoPlayerStandard.setUp(ads.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
		Glide.with(context).load(ads.getImgUrl())
				.into(jcVideoPlayerStandard.thumbImageView);

		// Posted on the title view's handler and runs 1000 ms later; it starts nothing once the
		// popup has been dismissed.
		titleTxtView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!released) {
					jcVideoPlayerStandard.startVideo();
				}
			}
		},1000);
		// The count view and the full-screen button are hidden, so playback stays inside the
		// popup.
		jcVideoPlayerStandard.videoBrCountView.setVisibility(View.GONE);
		jcVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);


		if (ads.getCancel() == null || ads.getCancel()) {
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			// Opens the ad before dismissing; locked ads never get this listener.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					L.v("advertisement",ads.getOpenWay());
					AdvertisementOpenUtil.openWay(context, ads);
					dismiss();
				}
			});
		} else {
			closeView.setVisibility(View.INVISIBLE);
			// Returns false, so key events on the root pass on unhandled.
			mMenuView.setOnKeyListener(new View.OnKeyListener() {


				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					return false;
				}
			});
		}
		
		setContentView(mMenuView);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				L.v("advertisement","dimiss==");
				// Set before the release, so a delayed start that is still pending sees it and
				// does nothing; the release is skipped only if the player lookup gave null.
				released = true;
				if (jcVideoPlayerStandard != null){
					JCVideoPlayer.releaseAllVideos();
				}

			}
		});
	}
	@Override
	public void dismiss(){
		if(advertisement.getCancel() == null || advertisement.getCancel()){
			dismissDone();
		}else{
			// Element 0 is dismiss and element 1 is its caller. A locked ad closes only when that
			// caller is dispatchKeyEvent.
			StackTraceElement stackTraceElement[]=new Exception().getStackTrace();
			if(stackTraceElement.length>=2){
				if("dispatchKeyEvent".equals(stackTraceElement[1].getMethodName())){
					dismissDone();
				}
			}
		}
	}
	/**
	 * Closes with no cancel check; the dismiss listener above still runs and releases playback.
	 */
	public void dismissDone(){
		super.dismiss();
	}
}
