/*
 * Shows a temporary banner saying the video is a trial, each time the view binds and each time
 * playback starts. The text comes from the VideoInfo in the player arguments, or from a formatted
 * default built from the trial position. A pending hide task is cancelled before each refresh, and
 * the banner hides itself 10 seconds after it is shown. Nothing is shown when there is no player,
 * no arguments, no VideoInfo or no positive trial position.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    private TextView mExperienceTip;
    /**
     * Holds the last scheduled hide task so a later refresh can cancel it.
     */
    private Runnable mHideTipRunnable;

    public CourseVideoExperienceTipPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
        refreshExperienceTip();

    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip();

    }

    private void refreshExperienceTip() {
        if (mExperienceTip == null) {
            return;
        }
        // Without this, a hide scheduled by an earlier start could fire early and hide the banner
        // shown now.
        mExperienceTip.removeCallbacks(mHideTipRunnable);
        mExperienceTip.setVisibility(View.GONE);
        if (getVideoPlayer() == null) {
            return;
        }

        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle == null) {
            return;
        }

        VideoInfo resource = (VideoInfo) bundle.getSerializable(VideoInfo.class
                .getSimpleName());
        if (resource == null) {
            return;
        }

        int expPosition = resource.getExperiencePos();
        if (expPosition <= 0) {
            return;
        }

        mExperienceTip.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(resource.getExperiencingTip())) {
            mExperienceTip.setText(resource.getExperiencingTip());
        } else {
            // The default text formats the trial position through TimeUtils.getExperienceTime into
            // the sign-up tip string.
            mExperienceTip.setText(AppContextUtil.getString(R.string.efv_experience_sign_tip,
                    TimeUtils.getExperienceTime(expPosition)));
        }
        // The banner hides after 10 * 1000 ms, that is 10 seconds.
        mExperienceTip.postDelayed(mHideTipRunnable = new Runnable() {
            @Override
            public void run() {
                mExperienceTip.setVisibility(View.GONE);
            }
        }, 10 * 1000L);
    }
}
