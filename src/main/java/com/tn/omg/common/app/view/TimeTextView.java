/*
 * Counts down to an absolute time in epoch milliseconds and rewrites its text once a second in one
 * of three formats chosen by type. setTimes stores the target and posts the first tick. Each tick
 * either formats the remaining time and posts the next tick a second later, or, once the time has
 * passed, stops and calls the listener or hides the view. Detaching removes the pending tick and
 * records whether one was pending, and attaching again then posts a tick at once.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.L;

import java.lang.ref.WeakReference;
import java.util.Date;

public class TimeTextView extends AppCompatTextView {

    /**
     * The target moment in epoch milliseconds, compared with System.currentTimeMillis; set to 0
     * when the countdown ends.
     */
    private long time;
    private OnTimeFinishListener onTimeFinishListener;
    /**
     * Passed back through onTimeFinish; it stays -1 when the single-argument setter is used.
     */
    private int position=-1;
    /**
     * Values for type: DAY shows days:hours:mm:ss with boxed fields, ORDER shows the same after a
     * fixed label, and NODAY shows total hours:mm:ss.
     */
    public static int DAY=1;
    public static int ORDER=2;
    public static int NODAY=0;
    private int type;
    // True while a running countdown is stopped because the view is detached.
    private boolean stopped;
    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener,int position) {
        this.onTimeFinishListener = onTimeFinishListener;
        this.position=position;
    }
    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        this.onTimeFinishListener = onTimeFinishListener;
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A tick that finds no time left takes the finish path. A type other than the three
            // constants posts no further tick, so the countdown stops without finishing.
            if(time-System.currentTimeMillis()>=0){
                if (type==NODAY){
                    setText(getTimeStr());
                    handler.sendEmptyMessageDelayed(0,1000);
                }else if(type==DAY){
                    setText(getTimeDayStr());
                    handler.sendEmptyMessageDelayed(0,1000);
                }else if(type==ORDER){
                    setText("支付剩余时间："+ getTimeDayStr());
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }else{
                time=0;
                handler.removeMessages(0);
                L.v("-------倒计时结束 ---");
                L.v(onTimeFinishListener!=null);
                L.v(position>-1);
                L.v(onTimeFinishListener!=null&&position>-1);
                // When a listener is set, the view stays visible and what happens next is up to
                // the listener.
                if(onTimeFinishListener !=null){
                    onTimeFinishListener.onTimeFinish(position);
                }else{
                    setVisibility(GONE);
                }

            }
            return true;
        }
    };

    /**
     * Message what 0 is the only tick; each post of a new countdown is preceded by
     * removeMessages(0), so at most one tick is pending.
     */
    private Handler handler=new WeakRefHandler(mCallback);

    public void setTimes(long time,int type) {
        this.time=time;
        this.type=type;
        handler.removeMessages(0);
        stopped=false;
        // A target that is not in the future leaves the text unchanged and posts nothing, so no
        // finish callback fires.
        if(time-System.currentTimeMillis()>0){
            handler.sendEmptyMessage(0);
        }
    }

    private String getTimeStr(){
        long temp = time -System.currentTimeMillis();
        String dateStr = DateUtil.format(new Date(temp), "mm:ss");
        String str = "%s:" + dateStr;
        // Hours are the whole remaining hours, not wrapped at 24, and padded to two digits: 27
        // hours left gives "27" and 3 gives "03".
        long a = temp/3600000;
        String s = String.valueOf(temp/3600000);
        if(a<10){
            s="0"+temp/3600000;
        }
        return String.format(str,s);
    }
    private SpannableString getTimeDayStr(){
        long temp = time -System.currentTimeMillis();
        // Splits the remaining time into whole days and hours within the day: 90,061,000 ms gives
        // day 1 and hour 25 - 24 = 1.
        int day=(int) (temp/86400000);
        int hour=(int)((temp/3600000)-(temp/86400000)*24);
        String hundDay=null,hundHour=null;
        String min=DateUtil.format(new Date(temp), "mm:ss");
        if (hour<10){
            hundHour="0"+hour;
        }else {
            hundHour=""+hour;
        }
        if (day<10){
            hundDay="0"+day;
        }else {
            hundDay=""+day;
        }
        String resultStr=hundDay+":"+hundHour+":"+min;
        SpannableString spanString = new SpannableString(resultStr);
        // The fixed span indexes assume two-digit day and hour fields, so they hold only while day
        // is below 100; the separators at indexes 2, 5 and 8 are coloured black below.
        spanString.setSpan(new RoundBackgroundColorSpan( Color.BLACK, Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RoundBackgroundColorSpan( Color.BLACK, Color.WHITE), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RoundBackgroundColorSpan( Color.BLACK, Color.WHITE), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RoundBackgroundColorSpan( Color.BLACK, Color.WHITE), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped on detach goes on; one that ran out meanwhile finishes now.
        if(stopped){
            stopped=false;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Records whether a tick was still pending, which means the countdown was running.
        stopped=handler.hasMessages(0);
        handler.removeMessages(0);
    }

    public interface OnTimeFinishListener{
        void onTimeFinish(int position);
    }

     /**
      * Forwards each message to the callback through a weak reference and drops the message once
      * the callback is gone. mCallback is also held strongly by the view, so the callback lives as
      * long as the view does. Uses the constructing thread's Looper unless a Looper is passed in.
      */
     public class WeakRefHandler extends Handler {
        private WeakReference<Handler.Callback> mWeakReference;

        public WeakRefHandler(Handler.Callback callback) {
            mWeakReference = new WeakReference(callback);
        }

        public WeakRefHandler(Handler.Callback callback, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference != null) {
                if (mWeakReference.get() != null) {
                    Handler.Callback callback = mWeakReference.get();
                    callback.handleMessage(msg);
                }
            }
        }
    }
}
