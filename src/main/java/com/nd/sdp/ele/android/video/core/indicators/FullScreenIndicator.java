/*
 * Shows the full-screen button only while the plugin context is not in full-screen mode,
 * re-evaluated whenever the mode changes.
 */
package com.nd.sdp.ele.android.video.core.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/**
 * 全屏按钮显示/隐藏插件
 */
public class FullScreenIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return !plugin.getPluginContext().isFullScreen();
    }
}
