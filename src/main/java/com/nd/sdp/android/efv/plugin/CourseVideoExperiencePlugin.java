/*
 * Enforces the trial-viewing limit of a course video. The VideoInfo in the player arguments gives
 * a trial position in seconds. On bind, on each position change and before each seek, the playback
 * or seek time is compared with that limit. At or past the limit an overlay is shown with an
 * end-of-trial tip, and playback is paused. The VideoInfo is loaded once and cached in the
 * resource field for later checks.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class CourseVideoExperiencePlugin extends VideoPlugin {
    private RelativeLayout experience; // 体验视频
    private TextView tip;              // 体验视频提示
    private VideoInfo resource;        // 资源

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        tip = (TextView) findViewById(R.id.tv_tip);
        // The player, engine or controller can still be null at bind time; the exception is
        // swallowed and the overlay stays as it was.
        try {
            refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        try {
            refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    /**
     * Returns true when the seek target is at or past the trial limit, after the overlay is shown
     * and playback paused.
     */
    @Override
    public boolean onBeforeVideoSeek(long seekTo) {
        return refreshExperienceTip(seekTo);
    }

    /**
     * 显示体验视频
     */
    private boolean refreshExperienceTip(long time) {
        // The overlay is hidden first, so it only stays visible when the limit check below passes
        // again.
        boolean handled = false;
        if (experience != null) {
            experience.setVisibility(View.GONE);
            if (getVideoPlayer() != null) {
                // VideoInfo is read from the arguments under its class's simple name on the first
                // call only; if it is absent it is tried again next time.
                if (resource == null) {
                    Bundle bundle = getVideoPlayer().getArguments();
                    if (bundle != null) {
                        resource = (VideoInfo) bundle.getSerializable(VideoInfo.class
                                .getSimpleName());
                    }
                }
                // A trial position of 0 or less means no limit. The position is in seconds and the
                // time in milliseconds, so with position 30 a time of 45000 passes because 45000
                // >= 30000.
                if (resource != null && resource.getExperiencePos() > 0 && time >= resource.getExperiencePos() * 1000) {
                    experience.setVisibility(View.VISIBLE);
                    // An empty custom tip falls back to the default end-of-trial string resource.
                    if (TextUtils.isEmpty(resource.getExperienceEndTip())) {
                        tip.setText(R.string.efv_experience_finish_sign_tip);
                    } else {
                        tip.setText(resource.getExperienceEndTip());
                    }
                    pause();
                    handled = true;
                }
            }
        }
        return handled;
    }
}
