/*
 * Indicator that becomes visible on a mode change only while the plugin context is full screen,
 * and returns true from isVisibleAlwaysIfNeed.
 */
package com.nd.hy.android.lesson.plugins.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

public class FastForwardIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return plugin.getPluginContext().isFullScreen();
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }
}
