/*
 * Rotates a TextView through a list of strings, changing to the next one every 15 seconds with a
 * slide-and-fade transition. nextText advances a wrapping position, stores the upcoming string and
 * starts an exit animation: the view rises 20 pixels and fades out. It then schedules the next
 * REFRESH_BANNER message on the handler. When the exit animation ends, onAnimationEnd applies the
 * stored text, notifies the listener and plays an entry animation from 20 pixels below back to
 * rest while fading in. Visibility changes reschedule or pause the timer, and detaching stops it
 * and discards both animator sets.
 */
package com.tn.omg.common.app.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 无限轮播TextView
 */
public class MarqueeTextView extends TextView implements Animator.AnimatorListener {
    private static final int ANIMATION_DURATION = 800; //动画时间
    private List<String> textList;
    private String mText;
    private AnimatorSet mAnimatorStartSet;
    private AnimatorSet mAnimatorEndSet;
    private OnTextChangeListener onTextChangeListener;

    private int position ;
    /**
     * Message code for the timed advance; each scheduling path removes pending copies first, so at
     * most one is queued.
     */
    private final int REFRESH_BANNER = 0x250;

    /**
     * Delay in milliseconds, counted from the moment an exit animation is started.
     */
    private final int refresh_time = 15000;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only focus gains are passed to TextView, so losing focus is never processed.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * Reports focus unconditionally, so any check of isFocused treats this view as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // With no list there is no timer to manage; otherwise the pending advance is dropped and
        // rescheduled a full 15 s later only when visible, pausing rotation while hidden.
        if(textList == null || textList.isEmpty()) {
            return;
        }

        mHandler.removeMessages(REFRESH_BANNER);

        if (visibility == VISIBLE) {
            mHandler.sendEmptyMessageDelayed(REFRESH_BANNER,refresh_time);
        }

    }

    @Override
    protected void onDetachedFromWindow(){
        // The listener is cleared before the sets are ended, and nulling them lets nextText and
        // onAnimationEnd rebuild them if the view is used again.
        mHandler.removeMessages(REFRESH_BANNER);
        this.onTextChangeListener = null;
        if (mAnimatorStartSet != null) {
            mAnimatorStartSet.end();
            mAnimatorStartSet.cancel();
            mAnimatorStartSet = null;
        }
        if (mAnimatorEndSet != null) {
            mAnimatorEndSet.end();
            mAnimatorEndSet.cancel();
            mAnimatorEndSet = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Bound to the looper of the thread that constructs the view; each message calls nextText,
     * which queues the next one.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_BANNER: {
                    nextText();
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    public void setTextList(List<String> textList) {
        this.textList = textList;
        // Starting at -1 makes the immediate nextText call show index 0; a null or empty list only
        // cancels the pending advance and keeps the current text.
        position = -1;
        nextText();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    private void nextText() {
        mHandler.removeMessages(REFRESH_BANNER);

        if(textList == null || textList.isEmpty()) {
            return;
        }
        // Wraps past the end, so a list of 3 shows indexes 0, 1, 2, 0, and so on.
        position ++;
        if(position >= textList.size()) {
            position = 0;
        }

        // Held until onAnimationEnd, so the new text appears only after the view has faded out.
        mText = textList.get(position);

        //开启动画前的准备
        if (mAnimatorStartSet == null) {
            initStartAnimation();
        }
        //开启动画
        mAnimatorStartSet.start();
        mHandler.sendEmptyMessageDelayed(REFRESH_BANNER,refresh_time);
    }

    /**
     * 初始化起始动画
     */
    private void initStartAnimation() {
        ObjectAnimator startTransAnim, startAlpha;
        startTransAnim = ObjectAnimator.ofFloat(this, "translationY", 0, -20);
        startAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0);

        // Built once and reused; this view is the set's listener, which sends its end to
        // onAnimationEnd.
        mAnimatorStartSet = new AnimatorSet();
        mAnimatorStartSet.play(startTransAnim).with(startAlpha);
        mAnimatorStartSet.setDuration(ANIMATION_DURATION);
        mAnimatorStartSet.addListener(this);

        //起始动画释放
        startTransAnim.cancel();
        startAlpha.cancel();
    }

    /**
     * 初始化结束动画
     */
    private void initEndAnimation() {
        ObjectAnimator endTransAnim, endAlpha;
        endTransAnim = ObjectAnimator.ofFloat(this, "translationY", 20, 0);
        endAlpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1f);


        // No listener is attached here, so finishing the entry animation does not trigger another
        // text change.
        mAnimatorEndSet = new AnimatorSet();
        mAnimatorEndSet.play(endTransAnim).with(endAlpha);
        mAnimatorEndSet.setDuration(ANIMATION_DURATION);


        //结束动画释放
        endTransAnim.cancel();
        endAlpha.cancel();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the exit set has this view as listener, so this runs once per text change.
        setText(mText);
        if (mAnimatorEndSet == null) {
            initEndAnimation();
        }
        // Index 0 is never reported, so the first text and every wrap to the start give no
        // callback; a list of 3 reports only 1 and 2.
        if (onTextChangeListener != null && position > 0) {
            onTextChangeListener.onTextChange(position);
        }
        mAnimatorEndSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Receives the index of the text just applied, before its entry animation starts.
     */
    public interface OnTextChangeListener {
        void onTextChange(int position);
    }
}
