/*
 * Shows a full-screen, focusable popup over a translucent backdrop, built from the
 * popupwindow_grap layout. The round progress bar and the click-to-complete layout both send
 * clicks to the single listener the caller passes in, so that listener must tell them apart by the
 * view it receives. A touch listener on the root view closes the popup when a finger is lifted
 * above or below the grap_parent view.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.RoundProgressBar;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ViewHelper;

public class GrapAnimPopupWindow extends PopupWindow {
	
	private RoundProgressBar roundProgressBar;
	private RelativeLayout rLlayout;
	
	public View mMenuView;
    public GrapAnimPopupWindow(Activity context,View.OnClickListener itemsOnClick)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_grap, null);
        roundProgressBar=ViewHelper.$(mMenuView,R.id.grappop_mRoundProgressBar);
        rLlayout=ViewHelper.$(mMenuView,R.id.grappop_rlayout_clickToComplete);
        // Both views share itemsOnClick, so any handling specific to one of them has to happen
        // inside the caller's listener.
        roundProgressBar.setOnClickListener(itemsOnClick);
        L.v("sara01","设置监听事件.......");
        rLlayout.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);        
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            
            public boolean onTouch(View v, MotionEvent event) {

            	// Top and bottom are grap_parent's layout edges in its parent's coordinates, while
            	// y is in mMenuView's coordinates. Only the vertical band is checked, so a tap
            	// beside the box at a height inside it keeps the popup open.
            	int height_top = mMenuView.findViewById(R.id.grap_parent).getTop();
            	int height_bottom = mMenuView.findViewById(R.id.grap_parent).getBottom();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                	// Example: with top 300 and bottom 900, lifting at y 120 or 950 dismisses,
                	// while 300 through 900 keeps it open, since both edges count as inside.
                	if(y<height_top || y>height_bottom){
                		GrapAnimPopupWindow.this.dismiss();
                	}
                }             
                // Returning true consumes every touch, including down and move, so the root keeps
                // receiving the gesture through to ACTION_UP.
                return true;
            }
        });
        
    }

}
