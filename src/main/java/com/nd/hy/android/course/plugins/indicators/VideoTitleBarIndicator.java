/*
 * Picks the video title bar layout from the plugin's full-screen state, casting the plugin to
 * VideoPlugin, and keeps the indicator visible whenever the display mode changes.
 */
package com.nd.hy.android.course.plugins.indicators;

import com.nd.hy.android.course.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoTitleBarIndicator extends AbsIndicator {
    @Override
    public int genLayoutId(Plugin plugin) {
        // The cast assumes this indicator is attached only to a VideoPlugin, and any other plugin
        // type throws ClassCastException here.
        return ((VideoPlugin) plugin).isFullScreen() ?
                R.layout.course_plt_vd_title_bar_full_screen :
                R.layout.course_plt_vd_title_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
