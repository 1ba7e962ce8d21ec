/*
 * Adapts the framework's resolution picker for course videos. It supplies the course's item layout
 * for the option buttons, and after each quality change it reports the chosen quality to
 * analytics. The course, activity and video ids for that report come from the VideoPlayConfig in
 * the player's argument bundle, which is read once content has finished loading.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.plugins.setting.VideoQualityPlugin;

import java.util.List;

/**
 * 描述：视频资源分辨率选择
 */
public class CourseVideoQualityPlugin extends VideoQualityPlugin {

    private VideoPlayConfig videoResource;

    public CourseVideoQualityPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            }
        }
    }

    @Override
    protected int getRadioBtnLayout() {
        return R.layout.e_course_v5_vd_setting_common_item;
    }

    @Override
    protected void onCustomAfterChange(Quality quality) {
        // No analytics event is sent until a config has been found. The quality's resource id is
        // resolved to its localized label before reporting.
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoQuality(videoResource.courseId,
                    videoResource.activityId,
                    videoResource.videoId,
                    AppContextUtil.getString(quality.getResourceId()));
        }
    }
}
