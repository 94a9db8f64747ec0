/*
 * Dialog that shows a drawable resource given at construction. Its close icon dismisses it, and a
 * click on its button goes to the subclass's onClickListener. Views are bound only in onCreate, so
 * the public closeImage and imageView fields stay null until the dialog is first created.
 */
package com.tn.omg.common.app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tn.omg.common.R;

public abstract class CenterAdsDialog  extends Dialog {

	public ImageView closeImage;
	public ImageView imageView;
	private int resourceId;
	public CenterAdsDialog(Context context, int theme,int resourceId) {
		super(context, theme);
		this.resourceId=resourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_center_ads);
		closeImage =(ImageView) findViewById(R.id.close);
		imageView =(ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(resourceId);
		// Touches outside the dialog still cancel it, while the empty onBackPressed below keeps
		// the back key from closing it.
		setCancelable(false);
		setCanceledOnTouchOutside(true);
		closeImage.setOnClickListener(commonListener);
		findViewById(R.id.button).setOnClickListener(commonListener);
	}
	/**
	 * Shared by the close icon and the button, which it tells apart by view id; any other id is
	 * ignored.
	 */
	private View.OnClickListener commonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.close) {
				dismiss();
			}else if (v.getId() == R.id.button){
				onClickListener();
			}
		}

	};

	public abstract void onClickListener();

	@Override
	public void onBackPressed() {
		// Back does not close the dialog.
	}

	@Override
	public void show() {
		super.show();
	}

}
