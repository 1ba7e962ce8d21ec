/*
 * Shows a quit notice with a countdown and closes the video when it runs out. Binding the view
 * looks up the views and starts an RxTimer from COUNT_DOWN_TIME seconds if the plugin is visible;
 * each tick rewrites the tip. When the reported second reaches zero the notice hides, full screen
 * is left and the player is finished. Cancel, or the app being destroyed, stops the timer.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class TimingQuitPlugin extends VideoPlugin implements RxTimer.OnChangeListener, View.OnClickListener {

    /**
     * Countdown length in seconds, passed to the timer as its base.
     */
    private static final int COUNT_DOWN_TIME = 5;

    private RxTimer mTimer;

    private LinearLayout mLlReplay;
    private TextView mTvTip;
    private TextView mTvCancle;
    private TextView mTvNextTitle;


    public TimingQuitPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View v) {
        super.onBindView(v);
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
        // The next-title text and the replay row are hidden; only the tip and the cancel button
        // are used here.
        mTvNextTitle.setVisibility(View.GONE);

        mLlReplay.setVisibility(View.GONE);

        mTvCancle.setOnClickListener(this);
    }


    public void startShow() {
        // mTvTip stays null until onBindView has run initView, so a call made before binding does
        // nothing.
        if (mTvTip == null) {
            return;
        }
        startTimer();

    }

    private void startTimer() {
        // Destroying any running timer first keeps two timers from both driving onChange.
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
        // Stops the timer so it cannot call onChange after the app is destroyed.
        destroyTimer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            destroyTimer();
            this.hide();
        }
    }

    @Override
    public void onChange(long currentSecond, String formatSeconds) {
        // The tip text is formatted with the number of seconds left.
        mTvTip.setText(AppContextUtil.getString(R.string.e_course_v5_vd_quit_tip, currentSecond));
        if (currentSecond <= 0) {
            this.hide();
            // Full screen is left before the player is finished.
            if (isFullScreen()) {
                setFullScreen(false);
            }
            getVideoPlayer().finish();
        }

    }

}
