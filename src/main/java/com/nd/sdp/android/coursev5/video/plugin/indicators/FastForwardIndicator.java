/*
 * Indicator shown in full screen only when the player mode changes, and flagged to stay visible
 * whenever it is needed.
 */
package com.nd.sdp.android.coursev5.video.plugin.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

public class FastForwardIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        //仅在全屏时刻才展示界面
        if (plugin.getPluginContext().isFullScreen()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }
}
