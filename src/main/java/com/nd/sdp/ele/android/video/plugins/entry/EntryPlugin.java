/*
 * Player container plugin that adds nothing to VideoPlugin and only passes its context and entry
 * to the superclass constructor.
 */
package com.nd.sdp.ele.android.video.plugins.entry;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频播放器容器
 *
 */
public class EntryPlugin extends VideoPlugin {
    /**
     * constructor
     *
     * @param context pluginContext
     * @param entry pluginEntry
     */
    public EntryPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }
}
