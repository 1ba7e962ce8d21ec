/*
 * Base for answer-screen title bars that count down the remaining answer time and trigger
 * auto-submit. Subclasses supply the timer view, the initial StartAnswerInfo and a per-tick hook.
 * The countdown starts in onReadyResume and is cancelled in onStop, and a START_TITLE_BAR_TIMER
 * event can replace the info and restart it. Each tick stores the whole seconds left, redraws the
 * timer text and calls onTimeTick. When no time is left at start, or when the countdown finishes,
 * the timer text is set to 00:00 and an auto-submit event is posted.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

public abstract class BaseResponseTitleBarFragment extends BaseCoreFragment {
    public static final String TAG = "BaseResponseTitleBarFragment";
    /**
     * Whole seconds left as of the last tick; the accessibility delegate also reads this value.
     */
    protected long mCountDownTimeSec;
    private CountDownTimer mCountDownTimer;
    protected StartAnswerInfo mStartAnswerInfo;
    protected TextView mTvTimer;

    protected abstract StartAnswerInfo getStartAnswerInfo();

    protected abstract TextView getTimerView();

    protected abstract void onTimeTick(long millisUntilFinished);

    protected void afterCreate(Bundle bundle) {
        initView();
        this.mStartAnswerInfo = getStartAnswerInfo();
    }

    protected void initView() {
        this.mTvTimer = getTimerView();
    }

    public void onReadyResume() {
        super.onReadyResume();
        startCountDownTimer();
    }

    public void onStop() {
        super.onStop();
        destroyTimer();
    }

    /**
     * The remaining time is taken from the info on every start, not from the last tick, so a
     * resume after onStop counts from the info's figure.
     */
    private void startCountDownTimer() {
        StartAnswerInfo startAnswerInfo = this.mStartAnswerInfo;
        if (startAnswerInfo == null) {
            ExpLog.d("BaseResponseTitleBarFragment#startCountDownTimer()", "mStartAnswerInfo is null.");
            return;
        }
        long surplusAnswerTimeSec = startAnswerInfo.getSurplusAnswerTimeSec("startCountDownTimer");
        // With no time left, the code submits at once and starts no timer.
        if (surplusAnswerTimeSec <= 0) {
            ExpLog.iLocal(TAG, "action=startAutoSubmit; surplusAnswerTimeSec<=0");
            startAutoSubmit();
            return;
        }
        startTimer(surplusAnswerTimeSec);
    }

    private void startTimer(long seconds) {
        // Cancelling any earlier timer first keeps a single countdown running when starts repeat,
        // e.g. a resume followed by the start event.
        destroyTimer();
        this.mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59999 ms left gives 59 seconds.
                BaseResponseTitleBarFragment.this.mCountDownTimeSec = millisUntilFinished / 1000;
                BaseResponseTitleBarFragment baseResponseTitleBarFragment = BaseResponseTitleBarFragment.this;
                baseResponseTitleBarFragment.setTime(baseResponseTitleBarFragment.mCountDownTimeSec);
                BaseResponseTitleBarFragment.this.onTimeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ExpLog.iLocal(BaseResponseTitleBarFragment.TAG, "action=startAutoSubmit; CountDownTimer#onFinish()");
                BaseResponseTitleBarFragment.this.startAutoSubmit();
            }
        }.start();
        handleTimerAccessibilityEvent(seconds);
    }

    private void handleTimerAccessibilityEvent(long seconds) {
        setAccessibility(seconds);
        // The spoken description is refreshed from the latest tick value only when the view is
        // selected or gains accessibility focus, not on every tick.
        this.mTvTimer.setAccessibilityDelegate(new View.AccessibilityDelegate() {

            public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                int eventType = accessibilityEvent.getEventType();
                if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED || eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    BaseResponseTitleBarFragment.this.setAccessibility(BaseResponseTitleBarFragment.this.mCountDownTimeSec);
                }
            }
        });
    }

    /**
     * Splits the seconds the same way as formatTime, e.g. 3725 s gives 1 h 2 min 5 s, but uses
     * localized patterns; 100 hours or more is capped at 99, 59, 59.
     */
    private void setAccessibility(long seconds) {
        int secs = (int) (seconds % 60);
        int mins = (int) ((seconds / 60) % 60);
        int hours = (int) (seconds / 3600);
        String string = getString(R.string.ele_exp_core_surplus_time);
        String format = hours <= 0 ? String.format(getString(R.string.ele_exp_com_time_no_hour), Integer.valueOf(mins), Integer.valueOf(secs)) : hours < 100 ? String.format(getString(R.string.ele_exp_com_time_no_day), Integer.valueOf(hours), Integer.valueOf(mins), Integer.valueOf(secs)) : String.format(getString(R.string.ele_exp_com_time_no_day), 99, 59, 59);
        this.mTvTimer.setContentDescription(string + format);
    }

    private void setTime(long seconds) {
        // Skips the text update while the fragment is not added.
        if (isAdded()) {
            this.mTvTimer.setText(formatTime(seconds));
        }
    }

    private void startAutoSubmit() {
        setTime(0);
        ExpExtraEventProvider.postAutoSubmit();
    }

    /**
     * For example, 125 s gives "02:05", 3725 s gives "01:02:05", and 360000 s or more (100 hours)
     * gives the fixed "99:59:59".
     */
    private String formatTime(long seconds) {
        int secs = (int) (seconds % 60);
        int mins = (int) ((seconds / 60) % 60);
        int hours = (int) (seconds / 3600);
        if (hours <= 0) {
            return String.format("%02d:%02d", Integer.valueOf(mins), Integer.valueOf(secs));
        }
        if (hours < 100) {
            return String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(mins), Integer.valueOf(secs));
        }
        return "99:59:59";
    }

    /**
     * Cancelling stops further tick and finish callbacks, so auto-submit does not fire after
     * onStop.
     */
    private void destroyTimer() {
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Ignores a null info or one whose answer or submit time is not positive; otherwise the new
     * info replaces the subclass one, the timer view is shown and the countdown restarts.
     */
    @ReceiveEvents(name = {"ele.exp.core.START_TITLE_BAR_TIMER"})
    private void startCountDownTimer(StartAnswerInfo startAnswerInfo) {
        if (startAnswerInfo != null && startAnswerInfo.getAnswerTimeMs() > 0 && startAnswerInfo.getSubmitTimeMs() > 0) {
            this.mStartAnswerInfo = startAnswerInfo;
            this.mTvTimer.setVisibility(View.VISIBLE);
            startCountDownTimer();
        }
    }
}
