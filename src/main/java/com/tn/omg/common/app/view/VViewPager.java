/*
 * A ViewPager whose swiping can be switched off with setSlideable, and which asks its parent not
 * to intercept the gesture on every touch it handles. When slideable is false, both intercept and
 * touch handling return false, so the pager ignores drags. IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base intercept are printed and treated as not
 * intercepting.
 */
package com.tn.omg.common.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class VViewPager extends ViewPager {
    
    private boolean slideable = true;
    
    /**
     * Cleared if there is no parent at the first touch, after which requestTouch does nothing.
     */
    private boolean requestInterdeptTouchEvent = true;
    
    private ViewGroup parent;
    
    public VViewPager(Context context) {
        super(context);
    }

    public VViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if(slideable) {
                return super.onInterceptTouchEvent(ev);
            }
            return slideable;
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        requestTouch();
        if(slideable) {
            return super.onTouchEvent(ev);
        }
        return slideable;
    }
    
    public boolean isScrollble() {
        return slideable;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }
    
    /**
     * 申请获取滑动控制权
     */
    private void requestTouch() {
        // The parent is looked up once and cached. A parent that is not a ViewGroup leaves both
        // fields unchanged, so the lookup is tried again on the next touch.
        if(requestInterdeptTouchEvent && parent == null) {
            try {
                parent = (ViewGroup) getParent();
                if(parent == null) {
                    requestInterdeptTouchEvent = false;
                } else {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        } else if(parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
    
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Returns children in index order, which replaces any reordering ViewPager applies for a
        // page transformer.
        return i;
    }
}
