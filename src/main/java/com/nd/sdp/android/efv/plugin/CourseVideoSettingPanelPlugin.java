/*
 * Settings-panel plugin for the video player that closes itself on four player events: a video
 * being prepared, back being pressed, a change of video category and a change of display mode.
 */
package com.nd.sdp.android.efv.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 资源播放器设置面板插件
 *
 */

public class CourseVideoSettingPanelPlugin extends VideoPlugin implements OnVideoCateChangeListener {

    public CourseVideoSettingPanelPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onVideoPrepare(VideoState state) {
        super.onVideoPrepare(state);
        hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hide();
    }

    @Override
    public void onVideoCateChanged(String s, String s1) {
        // Interface callback with no base behaviour to run first, so it only hides, and both
        // string arguments are ignored.
        hide();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }
}
