/*
 * Picks a mini or a regular reader title bar by comparing app height with window height, and is
 * visible on every mode change.
 */
package com.nd.hy.android.lesson.plugins.indicators;

import android.graphics.Point;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

public class ReaderTitleBarIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        Point point = this.getWindowSize(plugin);
        // Window height 1920 gives delta 640: app height 900 differs by 1020 and picks mini, while
        // 1800 differs by 120 and keeps the regular bar.
        int delta = point.y / 3;
        if (Math.abs(plugin.getAppHeight() - point.y) > delta) {
            return R.layout.e_lesson_rd_title_bar_mini;
        } else {
            return R.layout.e_lesson_rd_title_bar;
        }

    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
