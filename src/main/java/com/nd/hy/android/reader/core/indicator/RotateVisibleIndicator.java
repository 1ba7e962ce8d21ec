/*
 * Shows the rotate indicator after a mode change only when the plugin's app height and the window
 * height differ by more than 150, and lets it stay visible whenever needed.
 */
package com.nd.hy.android.reader.core.indicator;

import android.graphics.Point;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

public class RotateVisibleIndicator extends AbsIndicator {
    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        Point point = getWindowSize(plugin);
        return  Math.abs(plugin.getAppHeight() - point.y) > 150;
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }
}
