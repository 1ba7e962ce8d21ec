/*
 * A MaterialDialog that, once shown, counts down a set number of seconds. Each second it adds the
 * seconds left to the negative button's label, and it dismisses itself when the count reaches
 * zero. The Builder carries the second count and an optional ITimer callback into the constructor.
 * show() starts an RxJava interval whose ticks are observed on the main thread, and dismiss()
 * unsubscribes it, so closing the dialog by hand also stops the ticks.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 弹出对话框，并延迟关闭
 */

public class CountDownDialog extends MaterialDialog {

    /**
     * Seconds to count down. Zero or less means show() starts no timer, so the dialog stays open
     * until something else dismisses it.
     */
    private int countDownSec;
    private ITimer mTimeoutCallback;
    /**
     * Seconds left. It is reset to countDownSec at each start and lowered by one on each tick.
     */
    private int restSec = 0;

    /**
     * onUpdate receives the total and remaining seconds while time is left. onTimeout is called
     * only after the countdown has dismissed the dialog.
     */
    public static interface ITimer {
        void onUpdate(int total, int rest);

        void onTimeout();
    }

    protected CountDownDialog(Builder builder) {
        super(builder);
        countDownSec = builder.countDownSec;
        mTimeoutCallback = builder.mTimeoutCallback;
    }

    @Override
    public void show() {
        super.show();
        startCountDown();
    }

    protected void setNegativeBtn(String text) {
        getActionButton(DialogAction.NEGATIVE).setText(text);
    }

    private void startCountDown() {
        if (countDownSec > 0) {
            // The label is captured once at start, so each tick rebuilds it from the original text
            // instead of stacking counts.
            final String baseText = getActionButton(DialogAction.NEGATIVE).getText().toString();
            restSec = countDownSec;
            // The interval emits its first value after one second. Ticks are moved to the main
            // thread because the subscriber dismisses the dialog and sets button text.
            timer = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {

                        @Override
                        public void onCompleted() {
                            dismiss();
                            if (mTimeoutCallback != null) {
                                mTimeoutCallback.onTimeout();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // With countDownSec 3, the first two ticks leave 2 and 1 and call
                            // onUpdate(3,2) and onUpdate(3,1). The third tick leaves 0 and calls
                            // onCompleted directly, which dismisses the dialog and calls
                            // onTimeout. The interval never completes by itself, so onCompleted is
                            // reached only this way.
                            --restSec;
                            if (restSec <= 0) {
                                onCompleted();
                            } else if (mTimeoutCallback != null) {
                                mTimeoutCallback.onUpdate(countDownSec, restSec);
                            }
                            // This also runs after onCompleted, so the dismissed dialog's button
                            // last reads the base label followed by "(0)".
                            setNegativeBtn(String.format("%s (%d)", baseText, restSec));
                        }
                    });
        }
    }

    /**
     * Handle to the interval. It is set only when a countdown was started.
     */
    private Subscription timer;

    @Override
    public void dismiss() {
        super.dismiss();
        // Null when countDownSec was not positive. Unsubscribing stops any further ticks.
        if (timer != null) {
            timer.unsubscribe();
        }
    }

    public static class Builder extends MaterialDialog.Builder {

        /**
         * The default of 0 means no countdown unless countDown is called.
         */
        public int countDownSec = 0;
        private ITimer mTimeoutCallback;

        public Builder(Context context) {
            super(context);
        }

        public Builder countDown(int sec) {
            countDownSec = sec;
            return this;
        }

        public Builder timer(ITimer callback) {
            mTimeoutCallback = callback;
            return this;
        }

        @Override
        public CountDownDialog build() {
            return new CountDownDialog(this);
        }

        /**
         * These overrides narrow the return type to this Builder, so countDown and timer can still
         * be chained after them.
         */
        @Override
        public Builder content(int contentRes) {
            super.content(contentRes);
            return this;
        }

        @Override
        public Builder title(int titleRes) {
            super.title(titleRes);
            return this;
        }

        @Override
        public Builder positiveText(int positiveRes) {
            super.positiveText(positiveRes);
            return this;
        }

        @Override
        public Builder negativeText(int negativeRes) {
            super.negativeText(negativeRes);
            return this;
        }

        @Override
        public Builder onPositive(SingleButtonCallback callback) {
            super.onPositive(callback);
            return this;
        }

        @Override
        public Builder onNegative(SingleButtonCallback callback) {
            super.onNegative(callback);
            return this;
        }
    }

}
