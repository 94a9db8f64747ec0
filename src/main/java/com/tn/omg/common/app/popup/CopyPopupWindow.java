/*
 * Full-screen popup offering a copy action and, when hasDelete is true, a delete action. Both are
 * handed to the caller's click listener, which receives the tapped view and can tell the two apart
 * by id. The popup does not dismiss itself on those clicks; it closes itself only when a touch is
 * released above or below the menu area.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.utils.ViewHelper;



public class CopyPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView copyTV,deleteTv;
	private LinearLayout ll_delete;

	public CopyPopupWindow(Activity context, boolean hasDelete,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_copy, null);
		
		copyTV = (TextView) mMenuView.findViewById(R.id.tv_copy);
		deleteTv = (TextView) ViewHelper.$(mMenuView, R.id.tv_delete);
		ll_delete = (LinearLayout) ViewHelper.$(mMenuView, R.id.ll_delete);
		
		// Without delete, the whole delete row is removed from the layout, not just hidden.
		if (hasDelete) {
			ll_delete.setVisibility(View.VISIBLE);
		} else {
			ll_delete.setVisibility(View.GONE);
			
		}
		
		
		// The delete text gets the listener even when its row is gone; it simply cannot be tapped
		// then.
		copyTV.setOnClickListener(itemsOnClick);
		deleteTv.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The bounds are read again on every touch, so they follow the current layout.
				int height_top = mMenuView.findViewById(R.id.popup_gender_layout).getTop();
				int height_bottom = mMenuView.findViewById(R.id.popup_layout)
						.getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// With the top at 900 and the bottom at 1300, a release at y 400 or y 1500
					// closes the popup and one at 1000 keeps it open; a press alone never closes
					// it.
					if (y < height_top || y > height_bottom) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
