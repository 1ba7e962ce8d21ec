/*
 * Declares a video plugin that adds no behaviour beyond passing its plugin context and entry to
 * VideoPlugin.
 */
package com.nd.sdp.ele.android.video.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoQuizPlugin extends VideoPlugin {

    public VideoQuizPlugin(PluginContext pContext, PluginEntry entry) {
        super(pContext, entry);
    }
}
