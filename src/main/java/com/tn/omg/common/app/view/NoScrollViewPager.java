/*
 * Adds a flag to ViewPager. While it is set, both touch hooks return false, so swipes can neither
 * start nor continue a page change, but code can still change pages.
 */
package com.tn.omg.common.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager。禁止时 setCurrentItem 仍可切换页面
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so the view behaves like a plain ViewPager until it is turned on.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is off, touches go on to the children untouched.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false skips ViewPager's drag handling for every event while swiping is off.
        return !noScroll && super.onTouchEvent(ev);
    }
}
