/*
 * Text view that counts down in whole seconds, showing labels such as "5s" then "4s" on each
 * one-second tick, and calls the finish callback when the timer ends. Starting a countdown cancels
 * any running one. Detaching from the window also cancels it, so the callback does not fire once
 * the view has left the screen.
 */
package com.nd.module_popup.widget.dialog.special;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 弹窗倒计时控件
 */
public class CountdownView extends AppCompatTextView {

    private static final String FORMAT = "%ds";
    private static final int MILLISECOND = 1000;
    private Timer mTimer;
    private OnCountdownFinish mOnCountdownFinish;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时结束回调
     * @param onCountdownFinish
     */
    public void setOnCountdownFinish(OnCountdownFinish onCountdownFinish) {
        this.mOnCountdownFinish = onCountdownFinish;
    }

    /**
     * 倒计时开始
     * @param timeout
     */
    public void startCountdown(int timeout) {
        release();
        // 150 ms is added to the timeout. With 5000 the timer runs 5150 ms, so the first tick's
        // remaining time truncates to 5 and shows "5s" rather than "4s".
        mTimer = new Timer(timeout + 150, 1000);
        Log.i("CountDownView", "Start");
        mTimer.start();
    }

    private static int convertTime(long millisUntilFinished) {
        // The cast applies to the millisecond value before the integer division, so the result is
        // truncated: 4999 ms gives 4.
        return (int) millisUntilFinished / MILLISECOND;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * 释放资源
     */
    protected void release() {
        // Cancelling and then nulling the timer makes release() harmless to repeat, which lets
        // startCountdown() call it first every time.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    class Timer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("CountDownView", "L " + millisUntilFinished);
            setText(String.format(Locale.CHINA, FORMAT, convertTime(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            Log.i("CountDownView", "onFinish");
            // With no callback set, the countdown simply stops on its last label.
            if (mOnCountdownFinish != null) {
                mOnCountdownFinish.onFinish();
            }
        }
    }

    interface OnCountdownFinish {
        void onFinish();
    }

}
