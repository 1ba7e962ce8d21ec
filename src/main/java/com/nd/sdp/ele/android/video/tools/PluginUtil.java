/*
 * Resolves plugins for a player id by going from PluginServices to that id's PluginApplication and
 * then to its PluginManager. Each step returns null when the id has no application, so callers
 * must handle null.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.plugins.VideoLockPlugin;

import java.util.List;

/**
 * Plugin工具类
 */
public class PluginUtil {

    public static List<Plugin> getPluginList(String id) {
        PluginManager manager = getPluginManager(id);

        if (manager == null) {
            return null;
        }
        return manager.getPluginList();
    }

    public static Plugin getPlugin(String id, String pluginId) {
        PluginManager manager = getPluginManager(id);

        if (manager == null) {
            return null;
        }

        try {
            // Lookup exceptions are printed and turned into null, the same result as a missing
            // plugin.
            return manager.getPlugin(pluginId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PluginManager getPluginManager(String id) {
        PluginApplication application = PluginServices.getInstance()
                .getPluginApplication(id);

        if (application == null) {
            return null;
        }

        return application.getPluginManager();
    }

    public static VideoLockPlugin getLockPlugin(String id) {
        // Returns the plugin registered under this id string only when it is a VideoLockPlugin;
        // any other type gives null.
        Plugin plugin = getPlugin(id, "@+id/video_lock");

        if (plugin == null || !(plugin instanceof VideoLockPlugin)) {
            return null;
        }
        return (VideoLockPlugin)plugin;
    }

}
