/*
 * Shows a quit notice that counts down five seconds and then closes the video player. The notice
 * reuses only the tip and cancel views; the next title and replay row are hidden when the views
 * are bound. Each tick rewrites the tip with the remaining seconds. At zero it hides the notice,
 * leaves full screen if needed and finishes the player. Cancel stops the timer and hides the
 * notice.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.timer.core.RxTimer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 *  倒计时插件
 */
public class TimingQuitPlugin extends VideoPlugin implements RxTimer.OnChangeListener, View.OnClickListener {
    private TextView mTvTip;
    private TextView mTvCancle;
    private TextView mTvNextTitle;
    private LinearLayout mLlReplay;

    private RxTimer mTimer;
    private static final int COUNT_DOWN_TIME = 5;

    public TimingQuitPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        // The countdown restarts every time a view is bound while the notice shows (the player binds it at its
        // start too).
        super.onBindView(view);
        initView();
        if (isVisible()) {
            startShow();
        }
    }

    private void initView(){
        mLlReplay = (LinearLayout) findViewById(R.id.ll_replay);
        mTvTip = (TextView) findViewById(R.id.tv_next_tip);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);

        mTvNextTitle.setVisibility(View.GONE);
        mLlReplay.setVisibility(View.GONE);

        mTvCancle.setOnClickListener(this);
    }

    public void startShow() {
        // Null until onBindView has bound the views, so an early call does nothing.
        if (mTvTip==null) {
            return;
        }
        startTimer();
    }

    private void startTimer(){
        // Any running countdown is stopped first, so a rebind never leaves two timers firing.
        destroyTimer();
        mTimer = RxTimer.create()
                .setBaseSecond(COUNT_DOWN_TIME)
                .setDirection(1)
                .setInvokeChangeOnStart(true)
                .setOnChangeListener(this)
                .start();
    }

    private void destroyTimer(){
        if (mTimer!=null) {
            mTimer.destroy();
            mTimer = null;
        }
    }


    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Stops the timer so that it cannot call onChange after the app is destroyed.
        destroyTimer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) { //取消
            destroyTimer();
            hide();
        }
    }

    @Override
    public void onChange(long second, String tag) {
        mTvTip.setText(AppContextUtil.getString(R.string.e_lesson_quit_tip, second));
        if (second<=0) {
            hide();
            // Full screen is switched off before the player finishes.
            if (isFullScreen()) {
                setFullScreen(false);
            }
            getVideoPlayer().finish();
        }
    }
}
