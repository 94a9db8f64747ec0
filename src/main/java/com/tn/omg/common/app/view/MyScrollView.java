/*
 * A ScrollView that tells one listener when a drag or fling hits the top or bottom edge. The
 * report comes from onOverScrolled, which can run many times during one gesture, so the listener
 * may be called repeatedly.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 到达顶部或底部后继续拖动时通知监听者的 ScrollView
 */
public class MyScrollView extends ScrollView {

    /**
     * Only one listener at a time; null turns reports off.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * clampedY is true when a drag or fling tries to go past an edge: at scrollY 0 that is the
     * top, otherwise the bottom.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The parent call still applies the clamped scroll position before the listener is told.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedY && onScrollChangeListener != null) {
            // If the content is shorter than the view, scrollY stays 0, so overscroll in either
            // direction is reported as the start.
            if (scrollY == 0) {
                onScrollChangeListener.onScrollToStart();
            } else {
                onScrollChangeListener.onScrollToEnd();
            }
        }
    }

    public interface OnScrollChangeListener {
        /**
         * 已在顶部仍向下拉
         */
        void onScrollToStart();

        /**
         * 已在底部仍向上拉
         */
        void onScrollToEnd();
    }
}
