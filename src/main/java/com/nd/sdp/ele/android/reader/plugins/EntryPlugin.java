/*
 * Reader plugin that adds nothing to ReaderPlugin except a public tag constant.
 */
package com.nd.sdp.ele.android.reader.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

public class EntryPlugin extends ReaderPlugin {

    public static final String TAG = "EntryPlugin";

    public EntryPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

}
