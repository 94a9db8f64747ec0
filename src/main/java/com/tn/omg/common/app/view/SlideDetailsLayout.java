/*
 * Stacks two full-size pages vertically and moves them together by mSlideOffset, which is 0 when
 * closed and minus the height when open. onInterceptTouchEvent takes a vertical drag only when the
 * visible page cannot scroll further that way. onTouchEvent then moves the pages with the finger,
 * and finishDrag either switches pages or springs back. animateTo runs a ValueAnimator that
 * updates the offset and requests layout on each frame. The status and listener change only when
 * an animation ends without being cancelled, or at once when there is no animation. Only the first
 * two children are used as pages.
 */
package com.tn.omg.common.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情的布局：第一个子 View 是前页，第二个是详情页，排在前页下方。
 * 前页滑到底后继续上拉打开详情，详情页在顶部时继续下拉关闭。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** 前页可见 */
        CLOSE,
        /** 详情页可见 */
        OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * A drag of more than this part of the height switches pages; a shorter one springs back.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private View mFrontView;
    private View mBehindView;

    /**
     * Changed only through changeStatus, so during an animation it still holds the old page.
     */
    private Status mStatus = Status.CLOSE;
    /** 0 when closed, -height when open */
    private float mSlideOffset;
    /**
     * The start point of a gesture. onInterceptTouchEvent sets it on DOWN and onTouchEvent keeps
     * using it after the layout takes over in the middle of a move.
     */
    private float mInitMotionX;
    private float mInitMotionY;
    private final int mTouchSlop;
    /**
     * Only one animator runs at a time; starting a new one cancels the old one.
     */
    private ValueAnimator mAnimator;
    private OnSlideDetailsListener mOnSlideDetailsListener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.mOnSlideDetailsListener = listener;
    }

    public Status getStatus() {
        return mStatus;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any children after the second are measured but never laid out.
        if (getChildCount() > 0) {
            mFrontView = getChildAt(0);
        }
        if (getChildCount() > 1) {
            mBehindView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The sizes are taken from the specs whatever their mode.
        setMeasuredDimension(width, height);
        // Each page fills the whole layout.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // With height 1000 and offset -300, the front page spans -300..700 and the details page
        // spans 700..1700.
        int offset = (int) mSlideOffset;
        if (mFrontView != null) {
            mFrontView.layout(0, offset, width, height + offset);
        }
        if (mBehindView != null) {
            mBehindView.layout(0, height + offset, width, 2 * height + offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without both pages, or while disabled, every touch goes to the children.
        if (mFrontView == null || mBehindView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // The move must pass the touch slop and be more vertical than horizontal before
                // any page check.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Up on the front page once it cannot scroll further down, or down on the
                    // details page once it is back at its top.
                    if (mStatus == Status.CLOSE && dy < 0 && !canScrollVertically(mFrontView, 1)) {
                        return true;
                    }
                    if (mStatus == Status.OPEN && dy > 0 && !canScrollVertically(mBehindView, -1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFrontView == null || mBehindView == null) {
            return false;
        }
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Cancelling lets the finger take over, and the cancelled animation's status is
                // never applied.
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                }
                float dy = ev.getY() - mInitMotionY;
                // dy is measured from the down point, so it includes the slop already travelled.
                // With height 1000, CLOSE and dy -150, the offset is -150; with OPEN and dy +150,
                // it is -850. The result is always clamped to -height..0.
                float base = mStatus == Status.OPEN ? -height : 0;
                mSlideOffset = Math.max(-height, Math.min(0, base + dy));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(ev.getY() - mInitMotionY, height);
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(float dy, int height) {
        // With height 1000 the threshold is 200. Dragging up 250 from closed opens; dragging up
        // 150 springs back to 0.
        if (mStatus == Status.CLOSE && -dy > height * SWITCH_PERCENT) {
            smoothOpen(true);
        } else if (mStatus == Status.OPEN && dy > height * SWITCH_PERCENT) {
            smoothClose(true);
        } else if (mStatus == Status.OPEN) {
            animateTo(-height, Status.OPEN, true);
        } else {
            animateTo(0, Status.CLOSE, true);
        }
    }

    /**
     * 打开详情页
     */
    public void smoothOpen(boolean smooth) {
        animateTo(-getMeasuredHeight(), Status.OPEN, smooth);
    }

    /**
     * 回到前页
     */
    public void smoothClose(boolean smooth) {
        animateTo(0, Status.CLOSE, smooth);
    }

    private void animateTo(float target, final Status status, boolean smooth) {
        // Cancelling the old animator marks its own listener as cancelled, so its target status is
        // dropped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // No animation is needed when not smooth or already at the target, but the status is still
        // updated here.
        if (!smooth || mSlideOffset == target) {
            mSlideOffset = target;
            requestLayout();
            changeStatus(status);
            return;
        }
        // Starting from the current offset lets an interrupted move continue without a jump.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSlideOffset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
            // cancelled run from changing the status.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    changeStatus(status);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The listener hears only real changes, so closing an already closed layout is silent.
     */
    private void changeStatus(Status status) {
        if (mStatus != status) {
            mStatus = status;
            if (mOnSlideDetailsListener != null) {
                mOnSlideDetailsListener.onStatusChanged(status);
            }
        }
    }

    /**
     * A page made of plain containers scrolls when any visible view inside it can.
     */
    private static boolean canScrollVertically(View view, int direction) {
        // Checks the view itself, then each visible descendant in depth. For example, a
        // LinearLayout that holds a ScrollView reports whatever the ScrollView can do.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollVertically(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
