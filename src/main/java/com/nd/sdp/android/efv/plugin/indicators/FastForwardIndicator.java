/*
 * Indicator that is visible after a mode change only in full screen, and reports that it may stay
 * visible whenever needed.
 */
package com.nd.sdp.android.efv.plugin.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/**
 * 快进快退Indicator
 *
 */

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
