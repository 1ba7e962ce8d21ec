/*
 * Picks the reader title bar layout from the plugin context's full-screen flag, full-size in full
 * screen and the mini variant otherwise, and keeps the bar visible across mode changes.
 */
package com.nd.hy.android.course.plugins.indicators;

import com.nd.hy.android.course.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

public class ReaderTitleBarIndicator extends AbsIndicator {
    @Override
    public int genLayoutId(Plugin plugin) {
        if (plugin.getPluginContext().isFullScreen()) {
            return R.layout.course_rd_title_bar;
        } else {
            return R.layout.course_rd_title_bar_mini;
        }
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
