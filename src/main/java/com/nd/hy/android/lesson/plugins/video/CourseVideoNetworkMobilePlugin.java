/*
 * Passes mobile-network changes to the base plugin only while the player is full screen; in other
 * modes the change is ignored.
 */
package com.nd.hy.android.lesson.plugins.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;

public class CourseVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public CourseVideoNetworkMobilePlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onChange(NetworkType networkType) {
        if (isFullScreen()) {
            super.onChange(networkType);
        }
    }

}
