package com.tn.omg.common.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.model.index.AppFunction;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ViewHelper;

public class BottomBarTabView extends FrameLayout {
    private Context mContext;
    private AppFunction appFunction;
    private ImageView mIcon;
    private TextView mTvTitle;
    private TextView unReadView;
    private int readNum;
    private int mTabPosition = -1;
    private boolean selected ;

    public BottomBarTabView(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title, int readNum) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title,readNum);
    }
    public BottomBarTabView(Context context, AttributeSet attrs, int defStyleAttr, AppFunction appFunction, int readNum , int icon, CharSequence title) {
        super(context, attrs, defStyleAttr);
        initDynamic(context, appFunction,readNum , icon, title);
    }
    public BottomBarTabView(Context context, @DrawableRes int icon, CharSequence title, int readNum) {
        this(context, null, icon, title, readNum);
    }
    public BottomBarTabView(Context context, AppFunction appFunction, int readNum, int icon, CharSequence title) {
        this(context,null,0,appFunction, readNum , icon, title);
        L.v("newInstance","BottomBarTabView");
    }
    public BottomBarTabView(Context context, AttributeSet attrs,@DrawableRes int icon, CharSequence title, int readNum) {
        this(context, attrs, 0, icon, title, readNum);
    }

    private void initDynamic(Context context, AppFunction appFunction,  int readNum, int icon, CharSequence title) {
        mContext = context;
        this.appFunction = appFunction;
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = a.getDrawable(0);
        setBackground(drawable);
        a.recycle();
        View view ;
        view = View.inflate(mContext, R.layout.item_bottombar, null);
        mIcon = (ImageView) ViewHelper.$(view, R.id.imageView);
        if(appFunction == null) {
            view = View.inflate(mContext, R.layout.item_bottombar, null);
            mIcon = (ImageView) ViewHelper.$(view, R.id.imageView);
            mIcon.setImageResource(icon);
            int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());

            final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
            mIcon.setLayoutParams(params);
            mTvTitle = (TextView) ViewHelper.$(view, R.id.textView);
            mTvTitle.setText(title);
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));

        } else {

            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.qamaster_transparent));
            Glide.with(mContext).load(appFunction.getIcon()).into(mIcon);

            mTvTitle = (TextView) ViewHelper.$(view, R.id.textView);

            if(appFunction.getSelectTextDisplay()){
                mTvTitle.setVisibility(VISIBLE);
                mTvTitle.setText(appFunction.getName());
                int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
                final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
                mIcon.setLayoutParams(params);
            }else{
                mTvTitle.setText(appFunction.getName());
                mTvTitle.setVisibility(GONE);
                int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,getResources().getDisplayMetrics());
                final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
                mIcon.setLayoutParams(params);
            }
            if(!selected && !appFunction.getName().equals("扫码买单")){
                mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
            }
        }
        unReadView = (TextView) ViewHelper.$(view, R.id.tv_unread);
        if(readNum > 0) {
            unReadView.setText(""+(readNum > 99 ? "99+" : readNum)+"");
            unReadView.setVisibility(VISIBLE);
        } else {
            unReadView.setVisibility(GONE);
        }
        addView(view);
    }
    public void changeAppFunctionView(AppFunction appFunction , int readNum, int icon, CharSequence title){
        this.appFunction = appFunction;
        L.v("newInstance","changeAppFunctionView");
        if(appFunction == null) {
            mIcon.setImageResource(icon);
            mTvTitle.setText(title);
            mTvTitle.setVisibility(VISIBLE);
            if(selected){
                mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
            }else{
                mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
            }

        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.qamaster_transparent));
            if(appFunction.getSelectTextDisplay()){
                mTvTitle.setVisibility(VISIBLE);
                mTvTitle.setText(appFunction.getName());
                int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
                final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
                mIcon.setLayoutParams(params);
            }else{
                if(mTvTitle != null){
                    mTvTitle.setVisibility(GONE);
                    int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,getResources().getDisplayMetrics());
                    final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
                    mIcon.setLayoutParams(params);
                }
            }
            Glide.with(mContext).load(appFunction.getIcon()).into(mIcon);
        }
        if(readNum > 0) {
            unReadView.setText(""+(readNum > 99 ? "99+" : readNum)+"");
            unReadView.setVisibility(VISIBLE);
        } else {
            unReadView.setVisibility(GONE);
        }
        setSelected(selected);
    }

    private void init(Context context,int icon, CharSequence title, int readNum) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = a.getDrawable(0);
        setBackground(drawable);
        a.recycle();
        View view ;
        if(title.equals("扫码买单")) {
            view = View.inflate(mContext, R.layout.item_bottombar_scan, null);
            mIcon = (ImageView) ViewHelper.$(view, R.id.imageView);
            mIcon.setImageResource(icon);
            mTvTitle = (TextView) ViewHelper.$(view, R.id.textView);
            mTvTitle.setText(title);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_1));
        } else {
            view = View.inflate(mContext, R.layout.item_bottombar, null);
            mIcon = (ImageView) ViewHelper.$(view, R.id.imageView);
            mIcon.setImageResource(icon);
            int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
            final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
            mIcon.setLayoutParams(params);
            mTvTitle = (TextView) ViewHelper.$(view, R.id.textView);
            mTvTitle.setText(title);
            unReadView = (TextView) ViewHelper.$(view, R.id.tv_unread);
            if(readNum > 0) {
                unReadView.setText(""+(readNum > 99 ? "99+" : readNum)+"");
                unReadView.setVisibility(VISIBLE);
            } else {
                unReadView.setVisibility(GONE);
            }
            if(!selected && !title.equals("扫码买单")){
                mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
                mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
            }
        }
            addView(view);
    }
    public void changeView(@DrawableRes int icon, CharSequence title, int readNum){
        this.appFunction = null;
        if(title.equals("扫码买单")) {
            mIcon.setImageResource(icon);
            mTvTitle.setText(title);
        } else {
            mIcon.setImageResource(icon);
            int sizePixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics());
            final LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(sizePixels,sizePixels);
            mIcon.setLayoutParams(params);
            mTvTitle.setText(title);
            if(readNum > 0) {
                unReadView.setText(""+(readNum > 99 ? "99+" : readNum)+"");
                unReadView.setVisibility(VISIBLE);
            } else {
                unReadView.setVisibility(GONE);
            }
        }
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        if(appFunction == null) {
            if(!mTvTitle.getText().toString().contains("扫码买单")){
                if(selected) {
                    mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
                }
            }

        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.qamaster_transparent));
            if (selected) {
                Glide.with(mContext).load(appFunction.getSelectImg()).into(mIcon);
                if(appFunction.getSelectTextDisplay()){
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
            } else {
                Glide.with(mContext).load(appFunction.getIcon()).into(mIcon);
                if(appFunction.getSelectTextDisplay()){
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
                }
            }
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;

        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
