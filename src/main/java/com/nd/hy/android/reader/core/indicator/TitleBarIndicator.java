/*
 * Chooses between the mini and full title bar layouts from the gap between app and window heights,
 * and keeps the bar visible after every mode change.
 */
package com.nd.hy.android.reader.core.indicator;

import android.graphics.Point;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.reader.R;

public class TitleBarIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        Point point = getWindowSize(plugin);
        // The mini bar is used when the gap exceeds a third of the window height: a window 1200
        // high with app height 700 gives 500, over 400, so the mini layout is chosen.
        return Math.abs(plugin.getAppHeight() - point.y) > point.y / 3 ? R.layout.reader_title_bar_mini : R.layout
                .reader_title_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
