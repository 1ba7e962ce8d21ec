/*
 * Passes mobile-network change notifications to the inherited video plugin behaviour only while
 * the player is full screen; in any other mode the change is ignored and the parent's handling
 * never runs.
 */
package com.nd.hy.android.content.lib.player.plugin;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;

public class ElContentLibPlayerVideoNetworkMobilePlugin extends VideoNetworkMobilePlugin {

    public ElContentLibPlayerVideoNetworkMobilePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onChange(NetworkType type) {
        if(isFullScreen()){
            super.onChange(type);
        }
    }
}
