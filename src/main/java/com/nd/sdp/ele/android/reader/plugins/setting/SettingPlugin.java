/*
 * Has no behaviour of its own; the constructor passes the context and entry straight to
 * ReaderPlugin.
 */
package com.nd.sdp.ele.android.reader.plugins.setting;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class SettingPlugin extends ReaderPlugin {

    public SettingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }
}
