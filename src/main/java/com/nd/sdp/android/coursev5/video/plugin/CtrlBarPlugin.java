package com.nd.sdp.android.coursev5.video.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 视频播放器工具条: the course v5 control bar is the player's common one (play/pause button, seek bar
 * and times), which the course plugins of this package extend.
 */
public class CtrlBarPlugin extends com.nd.sdp.android.efv.plugin.CtrlBarPlugin {

    public CtrlBarPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }
}
