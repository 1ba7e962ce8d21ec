/*
 * Adapts the framework's playback-speed picker for course videos, offering the five rates Rate75X
 * through Rate200X in the course item layout. After content loads, it reads the VideoPlayConfig
 * from the player's argument bundle. On each selection it calls the superclass handler first, then
 * reports the chosen rate's label to analytics with the course, activity and video ids.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.model.Rate200X;
import com.nd.sdp.android.coursev5.video.plugin.model.Rate75X;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.plugins.setting.VideoRatePlugin;

import java.util.List;

/**
 * <p>描述： 播放速度设置</p>
 */
public class CourseVideoRatePlugin extends VideoRatePlugin {

    //播放速度集
    private static final IRate[] DEFAULT_RATE = new IRate[]{
            new Rate75X(), new Rate100X(), new Rate125X(), new Rate150X(), new Rate200X()
    };

    private VideoPlayConfig videoResource;

    public CourseVideoRatePlugin(PluginContext context, PluginEntry entry) {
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
    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }

    @Override
    protected int getRadioBtnLayout() {
        return R.layout.e_course_v5_vd_setting_common_item;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        // A checkedId outside the bounds of mRates falls back to index 0, so the lookup below
        // cannot go out of range. For example, with five rates, checkedId 7 or -1 reports
        // mRates[0]'s label, while 3 reports mRates[3]'s.
        int index = checkedId < 0 || checkedId >= mRates.length ? 0 : checkedId;
        // Without a config, the selection is handled by the superclass but nothing is reported.
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoRate(videoResource.courseId,
                    videoResource.activityId,
                    videoResource.videoId,
                    AppContextUtil.getString(mRates[index].getStrId()));
        }
    }
}
