/*
 * Counts down five seconds in a notice and then closes the player unless the user taps cancel.
 * onBindView looks up the views and starts the countdown when the plugin is visible; startShow can
 * also start it later, but only once the views exist. Each RxTimer change rewrites the tip text,
 * and at zero the plugin hides, leaves full screen and finishes the player. The timer is destroyed
 * on cancel and on app destroy.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 计时退出
 */
public class TimingQuitPlugin extends VideoPlugin implements RxTimer.OnChangeListener, View.OnClickListener {

    /**
     * Length of the countdown in seconds, passed to the timer as its base.
     */
    private static final int COUNT_DOWN_TIME = 5;
    private LinearLayout mLlReplay;
    private TextView mTvTip;
    private TextView mTvCancle;
    private TextView mTvNextTitle;
    private RxTimer mTimer;

    public TimingQuitPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        initView();
        // The player binds the view at its start too: the countdown runs only while the notice shows.
        if (isVisible()) {
            startShow();
        }
    }

    private void initView() {
        mLlReplay = (LinearLayout) findViewById(R.id.ll_replay);
        mTvTip = (TextView) findViewById(R.id.tv_next_tip);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        // The next-title label and the replay row stay hidden; only the tip and the cancel button
        // are used.
        mTvNextTitle.setVisibility(View.GONE);
        mLlReplay.setVisibility(View.GONE);
        mTvCancle.setOnClickListener(this);
    }

    public void startShow() {
        // mTvTip is set only in initView, so null means the view is not bound yet; the call then
        // does nothing, and onBindView starts the countdown later.
        if (mTvTip == null) {
            return;
        }
        startTimer();
    }

    private void startTimer() {
        // Any running timer is destroyed first, so a second start never leaves two timers driving
        // onChange.
        destroyTimer();
        mTimer = RxTimer.create()
                .setBaseSecond(COUNT_DOWN_TIME)
                .setDirection(1)
                .setInvokeChangeOnStart(true)
                .setOnChangeListener(this)
                .start();
    }

    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        destroyTimer();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button stops the countdown; it destroys the timer before hiding so no
        // later tick can finish the player.
        if (v.getId() == R.id.tv_cancle) {
            destroyTimer();
            hide();
        }
    }

    @Override
    public void onChange(long second, String timeStr) {
        mTvTip.setText(AppContextUtil.getString(R.string.efv_quit_tip, second));
        // Any value at or below zero ends the countdown: the plugin hides, full screen is left
        // before the player is finished, and finish is skipped when there is no player.
        if (second <= 0) {
            hide();
            if (isFullScreen()) {
                setFullScreen(false);
            }
            if (getVideoPlayer() != null) {
                getVideoPlayer().finish();
            }
        }
    }
}
