/*
 * Tracks one content view at a time in static fields. assistActivity attaches one shared layout
 * listener and one detach listener to the first child of android.R.id.content, and replaces any
 * view tracked before. On each layout pass while enabled is set, the view's height becomes the
 * bottom of the visible window frame when the keyboard is up and goes back to MATCH_PARENT when it
 * is down. When the view is detached from its window, both listeners are removed and the static
 * reference is cleared.
 */
package com.tn.omg.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏下adjustResize不生效时，软键盘弹出后手动把内容区高度调整为可见区域的高度，
 * 使底部的输入框不被键盘遮住。
 * <p>
 * assistActivity installs the listener on the activity's content view; reset(true) turns the
 * adjustment on for the screen that needs it, and reset(false) turns it off and gives the content
 * view its full height back.
 */
public class KeyboardUtils {

    private static View mChildOfContent;
    /**
     * Visible-frame bottom at the last resize; 0 forces the next layout pass to recompute.
     */
    private static int usableHeightPrevious;
    private static boolean enabled;
    /**
     * Kept as a single instance so this same object can be removed from the observer later.
     */
    private static final ViewTreeObserver.OnGlobalLayoutListener LISTENER = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (enabled) {
                possiblyResizeChildOfContent();
            }
        }
    };

    private static final View.OnAttachStateChangeListener DETACH_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == mChildOfContent) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(LISTENER);
                v.removeOnAttachStateChangeListener(this);
                mChildOfContent = null;
                usableHeightPrevious = 0;
            }
        }
    };

    /**
     * 监听activity的内容区布局变化；同一内容区只注册一次
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        // An empty content frame, or a view that is already tracked, is skipped so the listener is
        // never added twice.
        if (child == null || child == mChildOfContent) {
            return;
        }
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(LISTENER);
            mChildOfContent.removeOnAttachStateChangeListener(DETACH_LISTENER);
        }
        mChildOfContent = child;
        usableHeightPrevious = 0;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(LISTENER);
        mChildOfContent.addOnAttachStateChangeListener(DETACH_LISTENER);
    }

    /**
     * @param enable true 开启调整；false 关闭并恢复内容区高度
     */
    public static void reset(boolean enable) {
        enabled = enable;
        if (!enable && mChildOfContent != null) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = 0;
        }
    }

    private static void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // A layout pass with an unchanged visible bottom does nothing, so the requestLayout below
        // does not trigger endless resizing.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            // Example: root 1920 px, visible bottom 1100 gives a difference of 820, which is above
            // 480, so the height becomes 1100. A visible bottom of 1800 gives 120, so the height
            // goes back to MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出：内容区缩到可见区域
                params.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 可见区域的底部，即键盘上沿的位置
     */
    private static int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
