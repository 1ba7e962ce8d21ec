/*
 * Reports video viewing progress by firing app events instead of making network calls itself.
 * initReportRule reads the VideoInfo from the player's argument bundle to get the report mode and
 * interval, then fires an init-complete event. The overridden hooks set the interval, whether
 * reporting is allowed, and the video length. reportProgress turns each progress segment into one
 * event with its start, current position, duration and type. Play errors also fire a load-failure
 * event.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.utils.VideoCloudAtlasUtil;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

/**
 * 视频观看上报插件
 */

public class VideoReportPlugin extends AbsVideoReportPlugin {

    private final static int DEFAULT_REPORT_INTERVAL = 10;

    // 上报模式：0 为不上报，2 为按时间间隔上报
    private int videoReportStatus = 2;
    /**
     * These defaults, mode 2 and interval 10, stay in force when the arguments carry no VideoInfo.
     */
    private int videoReportInterval = DEFAULT_REPORT_INTERVAL;
    private VideoInfo videoResource;

    public VideoReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected void initSession() {
    }

    @Override
    protected void initResourceInfo() {
    }

    @Override
    protected void initReportRule() {
        if (getVideoPlayer() != null && getVideoPlayer().getArguments() != null) {
            Bundle bundle = getVideoPlayer().getArguments();
            videoResource = (VideoInfo) bundle.getSerializable(VideoInfo.class
                    .getSimpleName());
            if (videoResource != null) {
                videoReportStatus = videoResource.getReportMode();
                videoReportInterval = videoResource.getReportInterval();
            }
        }
        // Fired on every call, even when the player or its arguments are missing.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELEARN_FULLVIDEO_INIT_COMPLETE", null);
    }

    @Override
    protected long getReportInterval() {
        // Mode 2 with interval 30 gives 30; mode 0, or any other mode, gives 0.
        return 2 != videoReportStatus ? 0 : videoReportInterval;
    }

    private boolean isOpenReport() {
        // Any nonzero mode counts as open, so mode 1 allows reporting but gets an interval of 0.
        return 0 != videoReportStatus;
    }

    @Override
    protected long getVideoLength() {
        // getLength is divided by 1000 and the larger of that and the declared duration is used;
        // for example, 95500 gives 95, and a declared duration of 100 makes the result 100.
        long videoLength = getLength() / 1000;
        if (videoResource != null) {
            videoLength = Math.max(videoLength, videoResource.getDuration());
        }
        return videoLength;
    }

    @Override
    protected boolean canReportProgress() {
        // Reporting needs both a logged-in user and a nonzero report mode.
        return UCManagerUtil.isUserLogin() && isOpenReport();
    }

    @Override
    protected void reportProgress(List<VideoProgress> videoProgressList, OnReportListener listener) {
        // A null list fires no events.
        if (videoProgressList != null) {
            for (VideoProgress videoProgress : videoProgressList) {
                Log.i("VideoReport", "start:" + videoProgress.getPs() + " end:" + videoProgress.getPe()
                + " type:" + videoProgress.getType());
               MapScriptable map = new MapScriptable();
               map.put("beginPos", videoProgress.getPs());
               map.put("currentPos", videoProgress.getPe());
               // The duration is worked out again for each segment from getVideoLength.
               map.put("duration", getVideoLength());
               map.put("type", videoProgress.getType());
               AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELEARN_FULLVIDEO_PROCESS_REPORT", map);
            }
        }
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo errorInfo) {
        super.onPlayError(videoState, errorInfo);
        // The base class handles the error first, then the load failure is reported for the
        // current video.
        VideoCloudAtlasUtil.triggerVideoLoadFail(getContext(), getVideo());
    }
}
