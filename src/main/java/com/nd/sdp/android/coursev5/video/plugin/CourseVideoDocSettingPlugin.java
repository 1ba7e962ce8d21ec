/*
 * Records player setting clicks for analytics in a video and document view. After content loads,
 * it reads the VideoPlayConfig from the player's argument Bundle. Each later click first runs the
 * base setting behaviour, then reports the course, activity and video ids.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;

import java.util.List;

public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin {

    /**
     * Stays null until content loading completes and the Bundle holds a config; while null, clicks
     * are not reported.
     */
    private VideoPlayConfig videoResource;

    public CourseVideoDocSettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base click always runs first; reporting is skipped when no config was found.
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoSetting(videoResource.courseId,
                    videoResource.activityId,
                    videoResource.videoId);
        }
    }
}
