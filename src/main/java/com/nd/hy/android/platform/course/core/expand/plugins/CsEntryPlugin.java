/*
 * Gives the plugin frame a concrete course study plugin that adds nothing to AbsCsPlugin, so it
 * keeps all of that class's default hooks and helpers.
 */
package com.nd.hy.android.platform.course.core.expand.plugins;

import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class CsEntryPlugin extends AbsCsPlugin {
    public CsEntryPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }
}
