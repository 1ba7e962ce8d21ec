/*
 * Full-screen dialog shown when a resource ends. If NextResUtil reports a next resource for the
 * set, it counts down five seconds and then plays that resource; otherwise it shows the
 * all-complete text. The set id reaches afterCreate through the fragment arguments set in
 * newInstance. The replay flag and listener are plain fields that are not in that bundle, so init
 * must be called on the same instance before it is shown. Replay, continue, back, timeout and
 * dismissal each stop the countdown subscription.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.dialog.CommonDialogFragment;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.sdp.android.coursev5.sdk.callback.IAutoNextListener;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AutoNextResDialog extends CommonDialogFragment implements View.OnClickListener {
    public static final String TAG = "AutoNextResDialog";
    /**
     * Countdown length in seconds; INTERVAL is the tick spacing, also in seconds.
     */
    private static final int TIME = 5;
    private static final int INTERVAL = 1;
    private String setId;
    private boolean showReplay;

    private ImageView ivBack;
    private LinearLayout llComplete;
    private TextView tvCountdown;
    private LinearLayout llReplay;
    private LinearLayout llContinue;

    private Subscription subscribe;
    private IAutoNextListener listener;

    /**
     * afterCreate reads both of these values, so they must be set before the dialog's view is
     * created.
     */
    public void init(boolean showReplay, IAutoNextListener listener) {
        setShowReplay(showReplay);
        setListener(listener);
    }

    public void setListener(IAutoNextListener listener) {
        this.listener = listener;
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
    }

    public static AutoNextResDialog newInstance(String setId) {
        AutoNextResDialog dialog = new AutoNextResDialog();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_SET_ID", setId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_dialog_auto_next;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        setId = getArguments().getString("ACTIVITY_SET_ID");

        ivBack = (ImageView) findViewCall(R.id.iv_back);
        llComplete = (LinearLayout) findViewCall(R.id.ll_complete);
        tvCountdown = (TextView) findViewCall(R.id.tv_countdown);
        llReplay = (LinearLayout) findViewCall(R.id.ll_replay);
        llContinue = (LinearLayout) findViewCall(R.id.ll_continue);
        llComplete.setOnClickListener(this);
        tvCountdown.setOnClickListener(this);
        llReplay.setOnClickListener(this);
        llContinue.setOnClickListener(this);
        ivBack.setOnClickListener(this);


        // The replay option appears only when init or setShowReplay turned it on.
        llReplay.setVisibility(showReplay ? View.VISIBLE : View.GONE);

        // With no next resource, no timer starts. The continue button stays hidden, and the
        // countdown text view is reused to show the all-complete message.
        if (NextResUtil.getInstance().hasNext(setId)) {
            startCountdown();
        } else {
            showAllCompleteView();
            tvCountdown.setText(R.string.e_course_v5_activity_all_complete);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The replay branch notifies the listener only if one was set; a null listener just closes
        // the dialog.
        if (id == R.id.ll_replay) {
            dismiss();
            stopCountdown();
            if (listener != null) {
                listener.onClickReplay();
            }
        } else if (id == R.id.ll_continue) {
            dismiss();
            stopCountdown();
            // Continue skips the rest of the countdown and plays the next resource at once.
            NextResUtil.getInstance().playNext(getActivity(), setId);
        } else if (id == R.id.iv_back) {
            stopCountdown();
            dismiss();
        }
    }

    /**
     * The existing subscription is stopped first, so calling this twice never leaves two timers
     * running. The text starts at the full TIME value, 5.
     */
    private void startCountdown() {
        stopCountdown();
        showCountdownView();
        tvCountdown.setText(AppContextUtil.getString(R.string.e_course_v5_activity_next_countdown, TIME));
        // interval emits 0, 1, 2, … one second apart. The ticks are consumed through
        // SchedulersCompat.applyNewSchedulers.
        subscribe = Observable.interval(INTERVAL, TimeUnit.SECONDS)
                .compose(SchedulersCompat.<Long>applyNewSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Trace: tick 0 shows 4 (5-0-1), tick 3 shows 1, and tick 4 meets TIME ==
                        // aLong + 1. At that point the dialog dismisses and plays the next
                        // resource about five seconds after the countdown started.
                        if (TIME == aLong + 1) {
                            dismiss();
                            stopCountdown();
                            NextResUtil.getInstance().playNext(getActivity(), setId);
                        } else {
                            tvCountdown.setText(AppContextUtil.getString(R.string.e_course_v5_activity_next_countdown, TIME - aLong - 1));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Hides the countdown text and continue button, then unsubscribes. Clearing the field makes
     * repeat calls, such as the one from onDismiss after a click, harmless.
     */
    private void stopCountdown() {
        hideCountdownView();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    private void showCountdownView() {
        tvCountdown.setVisibility(View.VISIBLE);
        llContinue.setVisibility(View.VISIBLE);

    }

    private void hideCountdownView() {
        tvCountdown.setVisibility(View.GONE);
        llContinue.setVisibility(View.GONE);
    }

    /**
     * The text view stays visible to carry the all-complete message while continue is hidden.
     */
    private void showAllCompleteView() {
        tvCountdown.setVisibility(View.VISIBLE);
        llContinue.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers dismissals that do not go through onClick, so the timer cannot fire playNext
        // after the dialog is gone.
        stopCountdown();
        super.onDismiss(dialog);
    }
}
