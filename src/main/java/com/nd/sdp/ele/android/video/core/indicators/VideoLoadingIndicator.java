/*
 * Keeps the loading animation visible in every mode and sizes its layout from the window shape.
 */
package com.nd.sdp.ele.android.video.core.indicators;

import android.graphics.Point;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.ele.android.video.R;

/**
 * 视频加载动画
 */
public class VideoLoadingIndicator extends AbsIndicator {

    @Override
    public int genLayoutId(Plugin plugin) {
        Point point = getWindowSize(plugin);
        // A window narrower than it is tall, e.g. 720x1280, gets the mini layout; square or wide
        // windows get the normal one.
        return (point.x < point.y) ? R.layout.plt_vd_loading_mini : R.layout.plt_vd_loading;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
