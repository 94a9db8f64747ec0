/*
 * Drives a resend countdown on a button or text view. Each tick shows the whole seconds left, and
 * at the end a retry label is restored.
 */
package com.tn.omg.common.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 倒计时功能
 */

public class MyTimerCountDown extends CountDownTimer {
    private View view;
    /**
     * Only the four-argument constructor sets this; the others leave it false.
     */
    private boolean smsCode;//是短信验证码

    public MyTimerCountDown(long millisInFuture, long countDownInterval, Button view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    public MyTimerCountDown(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    /**
     * @param millisInFuture    总计时时长
     * @param countDownInterval 计时的时间间隔
     * @param view
     * @param smsCode           是否为发送短信验证码
     */
    public MyTimerCountDown(long millisInFuture, long countDownInterval, TextView view, boolean smsCode) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.smsCode = smsCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Button extends TextView, so the Button check must come first or buttons would get the
        // TextView label. Integer division truncates, so 59,999 ms shows 59.
        if (view instanceof Button) {
            ((Button) view).setText(millisUntilFinished / 1000 + "s");
        } else if (view instanceof TextView) {
            ((TextView) view).setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }
    }

    @Override
    public void onFinish() {

        if (view instanceof Button) {
            ((Button) view).setText("重新获取");
            view.setEnabled(true);
        } else if (view instanceof TextView) {
            // When smsCode is false, the label offers a voice code instead of an SMS code. The
            // view is only re-enabled here; this class never disables it.
            if (smsCode)
                ((TextView) view).setText("重新获取短信验证码");
            else
                ((TextView) view).setText("重新获取语音验证码");
            view.setEnabled(true);
        }
    }
}
