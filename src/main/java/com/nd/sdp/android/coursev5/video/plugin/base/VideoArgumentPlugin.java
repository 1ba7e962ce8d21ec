/*
 * Lazily reads a VideoPlayConfig from the video player's arguments bundle, using the config
 * class's simple name as the key, and keeps it in a field so later calls skip the lookup.
 */
package com.nd.sdp.android.coursev5.video.plugin.base;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频参数插件基类
 */
public class VideoArgumentPlugin extends VideoPlugin {
    private VideoPlayConfig videoPlayConfig;

    public VideoArgumentPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public VideoPlayConfig getVideoPlayConfig() {
        if (videoPlayConfig != null) {
            return videoPlayConfig;
        }
        // A missing player or arguments bundle throws NullPointerException, which is swallowed and
        // leaves the result null; a null result is not cached, so the next call tries again.
        try {
            videoPlayConfig = (VideoPlayConfig) getVideoPlayer().getArguments().getSerializable(VideoPlayConfig.class.getSimpleName());
        } catch (NullPointerException e) {
            //do nothing
        }
        return videoPlayConfig;
    }
}
