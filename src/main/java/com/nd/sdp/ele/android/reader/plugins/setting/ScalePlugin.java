/*
 * Adds nothing of its own to ReaderPlugin. The constructor passes the context and entry to the
 * base class, so every behaviour comes from ReaderPlugin.
 */
package com.nd.sdp.ele.android.reader.plugins.setting;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * ScalePlugin
 *
 */
public class ScalePlugin extends ReaderPlugin {



    /**
     * @param context
     * @param entry
     */
    public ScalePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }
}
