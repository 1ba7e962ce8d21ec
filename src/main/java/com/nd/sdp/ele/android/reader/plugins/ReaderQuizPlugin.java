/*
 * A ReaderPlugin subclass with no behaviour of its own; its constructor only hands the plugin
 * context and entry to the base class.
 */
package com.nd.sdp.ele.android.reader.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 阅读器提问插件
 */
public class ReaderQuizPlugin extends ReaderPlugin {

    public ReaderQuizPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }
}
