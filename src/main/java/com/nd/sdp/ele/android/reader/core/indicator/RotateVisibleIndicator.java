/*
 * Shows the rotate indicator on a mode change only when the app height and the window height
 * differ by more than 150, and asks to stay visible where needed.
 */
package com.nd.sdp.ele.android.reader.core.indicator;

import android.graphics.Point;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/**
 * 旋转
 */
public class RotateVisibleIndicator extends AbsIndicator {

    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        Point size = getWindowSize(plugin);
        // Example: app height 1920 and window height 1080 give a gap of 840, which is over 150, so
        // the indicator is visible.
        return Math.abs(plugin.getAppHeight() - size.y) > 150;
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }
}
