/*
 * Limits the base plugin's mobile-network prompt to full-screen playback. In the inline player,
 * network type changes are ignored and the base onChange is not called.
 */
package com.nd.hy.android.course.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;

public class CourseVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public CourseVideoNetworkMobilePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onChange(NetworkType networkType) {
        if (isFullScreen()) {
            //仅在全屏状态下处理网络变化提示
            super.onChange(networkType);
        }
    }

}
