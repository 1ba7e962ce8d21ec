/*
 * Picks the title bar layout by comparing the app height with the window height, and keeps the
 * title bar visible on every mode change.
 */
package com.nd.sdp.ele.android.reader.core.indicator;

import android.graphics.Point;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.ele.android.reader.R;

/**
 * 标题栏
 */
public class TitleBarIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        Point point = getWindowSize(plugin);
        // The mini layout is used when the gap exceeds a third of the window height: window 1800
        // and app 1000 give 800 > 600, so mini.
        return Math.abs(plugin.getAppHeight() - point.y) > (point.y / 3) ?
                R.layout.hy_rd_title_bar_mini : R.layout.hy_rd_title_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
