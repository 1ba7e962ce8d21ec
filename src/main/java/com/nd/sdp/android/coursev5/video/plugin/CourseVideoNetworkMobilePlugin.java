/*
 * Passes mobile network change notices to the base network plugin only while the player is in full
 * screen, so the data usage prompt does not appear in the smaller player.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;

public class CourseVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public CourseVideoNetworkMobilePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onChange(NetworkType information) {
        //全屏才响应流量提示
        if (isFullScreen()) {
            super.onChange(information);
        }
    }
}
