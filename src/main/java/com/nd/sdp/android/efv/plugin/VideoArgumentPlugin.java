/*
 * Reads the VideoConfig and VideoInfo from the player's argument bundle, each stored under its
 * class's simple name, and keeps each one after the first read that is not null.
 */
package com.nd.sdp.android.efv.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 绑定bundle参数
 */
public class VideoArgumentPlugin extends VideoPlugin {

    private VideoConfig videoConfig;
    private VideoInfo videoInfo;

    public VideoArgumentPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    public VideoConfig getVideoConfig() {
        // Only a non-null value is kept, so a null result makes the next call read the bundle
        // again.
        if (videoConfig != null) {
            return videoConfig;
        }
        // A missing player or missing arguments raise NullPointerException, which is caught so the
        // getter returns null.
        try {
            videoConfig = (VideoConfig) getVideoPlayer().getArguments().getSerializable(VideoConfig.class.getSimpleName());
        } catch (NullPointerException npe) {
            return videoConfig;
        }
        return videoConfig;
    }

    public VideoInfo getVideoInfo() {
        if (videoInfo != null) {
            return videoInfo;
        }
        // Same lookup and null handling as getVideoConfig, under the VideoInfo key.
        try {
            videoInfo = (VideoInfo) getVideoPlayer().getArguments().getSerializable(VideoInfo.class.getSimpleName());
        } catch (NullPointerException npe) {
            return videoInfo;
        }
        return videoInfo;
    }
}
