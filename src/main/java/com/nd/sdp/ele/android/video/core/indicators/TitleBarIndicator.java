/*
 * Keeps the title bar visible in every mode and picks its layout from the plugin's full-screen
 * state.
 */
package com.nd.sdp.ele.android.video.core.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 显示标题
 */
public class TitleBarIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        // The plugin must be a VideoPlugin; the full-screen layout is used only while it reports
        // full screen.
        return ((VideoPlugin) plugin).isFullScreen() ? R.layout.plt_vd_title_bar_full_screen : R.layout.plt_vd_title_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

}
