/*
 * Counts down and shows the remaining time as hours:minutes:seconds:tenths. Behaviour depends on
 * TAG. For GRAPINFO, each tick writes the time to the text view, and also to a disabled button
 * when button display is on; at finish it shows a started message, re-enables the button and posts
 * GrabTimeCountDownEvent(2) through EventBus. For GRAP, both callbacks leave the views untouched.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.TextView;

import com.tn.omg.common.event.GrabTimeCountDownEvent;

import org.greenrobot.eventbus.EventBus;

public class MillisecondTimerCountDown extends CountDownTimer {
    private Context context;
    /**
     * 点击开启活动字体展示
     */
    private boolean textShow = false;
    private Button button;
    private TextView view;
    private String TAG;

    public MillisecondTimerCountDown(Context context, long millisInFuture, long countDownInterval,
                                     TextView view, String TAG) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.view = view;
        this.TAG = TAG;
    }

    /**
     * Call this before start when TAG is GRAPINFO and textShow is true, since both callbacks then
     * use button.
     */
    public void setButtonShow(Button button, boolean textShow) {
        this.button = button;
        this.textShow = textShow;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        Spanned spanned = dealTime(millisUntilFinished);
        // TAG must be non-null because equals is called on it; any tag other than the two listed
        // also does nothing.
        if (TAG.equals("GRAP")) {
        } else if (TAG.equals("GRAPINFO")) {
            view.setText(spanned.toString());
            if (textShow) {
                button.setText(spanned.toString());
                button.setEnabled(false);
            }
        }
    }

    /**
     * An attached countDownListener receives onFinish(1) before the TAG-specific view changes.
     */
    @Override
    public void onFinish() {
        //结束，按钮时间内容换了
        if (countDownListener != null)
            countDownListener.onFinish(1);
        if (TAG.equals("GRAP")) {
        } else if (TAG.equals("GRAPINFO")) {
            view.setText("活动已开始");
            if (textShow) {
                button.setText("点击开启活动");
                button.setEnabled(true);

                EventBus.getDefault().post(new GrabTimeCountDownEvent(2));
            }
        }

    }

    /**
     * 格式化时间
     *
     * @param diff
     * @return
     */
    public Spanned dealTime(long diff) {
        final long nd = 1000 * 24 * 60 * 60;
        final long nh = 1000 * 60 * 60;
        final long nm = 1000 * 60;
        final long ns = 1000;
        StringBuffer returnString = new StringBuffer();

        // Hours are not reduced modulo a day, so 25 hours shows as 25. Example: 3,723,456 ms gives
        // 1 h, 2 min, 3 s and 456 ms, whose tenths digit is 4, so the result is 01:02:03:4.
        int hours = (int) (diff / nh);
        int minutes = (int) ((diff % nd % nh) / nm);
        int second = (int) (diff % nd % nh % nm / ns);
        int millisecond = (int) (diff % nd % nh % nm % ns / 100);
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondStr = String.valueOf(second);
        String millisecondStr = String.valueOf(millisecond);
        hoursStr = timeStrFormat(hoursStr);
        minutesStr = timeStrFormat(minutesStr);
        secondStr = timeStrFormat(secondStr);

        returnString.append(hoursStr);
        returnString.append(":");
        returnString.append(minutesStr);
        returnString.append(":");
        returnString.append(secondStr);
        returnString.append(":");
        returnString.append(millisecondStr);

        // The text holds no markup, so fromHtml returns it as plain text wrapped in a Spanned.
        Spanned str = Html.fromHtml(returnString.toString());
        return str;
    }

    /**
     * 格式化 字符串 不足两位数 前面加零
     *
     * @param timeStr
     * @return
     */
    private static String timeStrFormat(String timeStr) {
        // Only one-character values are padded: 7 becomes 07, while 123 stays as it is.
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    /**
     * Package-private and null unless assigned; onFinish checks for null before calling it.
     */
    CountDownListener countDownListener;

    public interface CountDownListener {
        void onFinish(int what);
    }

}
