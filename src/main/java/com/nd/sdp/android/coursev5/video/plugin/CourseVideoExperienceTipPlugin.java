/*
 * Shows a short trial-length notice when the view is bound and each time playback starts, if the
 * player's VideoPlayConfig sets a trial limit. The notice is hidden before each refresh. When a
 * limit is set, it is shown with the limit formatted by TimeUtils and then hidden by a delayed
 * Runnable.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.utils.TimeUtils;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频试学提示插件
 */

public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    private TextView mExperienceTip;
    /**
     * Holds the last scheduled hide so the next refresh can cancel it before posting a new one.
     */
    private Runnable mHideTipRunnable;

    public CourseVideoExperienceTipPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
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
        // Each playback start shows the notice again and restarts its display time.
        refreshExperienceTip();
    }

    private void refreshExperienceTip() {
        if (mExperienceTip != null) {
            mExperienceTip.removeCallbacks(mHideTipRunnable);
            mExperienceTip.setVisibility(View.GONE);
            // Hiding comes before these early returns, so a missing Bundle or config leaves the
            // notice hidden.
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle == null) return;
            VideoPlayConfig resource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            if (resource == null) return;
            // A limit of 0 or less means no trial, so the notice stays hidden.
            if (resource.maxExperience > 0) {
                mExperienceTip.setVisibility(View.VISIBLE);
                mExperienceTip.setText(AppContextUtil.getString(R.string.e_course_v5_vd_experience_sign_tip, TimeUtils.getExperienceTime(resource.maxExperience)));
                // Hides again after 10 seconds (1000 * 10 ms). An earlier hide still pending is
                // cancelled above.
                mExperienceTip.postDelayed(mHideTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mExperienceTip.setVisibility(View.GONE);
                    }
                }, 1000 * 10);
            }
        }
    }
}
