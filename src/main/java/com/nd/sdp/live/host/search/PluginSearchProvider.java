/*
 * Lets the search widget discover this plugin's ISearchProvider implementations through Java's
 * ServiceLoader, resolved against the class loader the caller supplies; the two annotations
 * register it under the plugin's names.
 */
package com.nd.sdp.live.host.search;

import com.nd.sdp.android.common.search_widget.provider.IPluginSearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.plugin.pinfo.PluginService;
import com.nd.sdp.android.plugin.pinfo.PluginServiceV2;

import java.util.Iterator;
import java.util.ServiceLoader;

@PluginServiceV2(pluginName = "com.nd.sdp.component.videolive")
@PluginService(pluginName = "com.nd.sdp.component.videolive.plugin")
public class PluginSearchProvider implements IPluginSearchProvider {

    @Override
    public Iterator<ISearchProvider> iterator(ClassLoader classLoader) {
        // A fresh loader is built on each call, so nothing is cached between calls; providers are
        // instantiated lazily as the returned iterator advances.
        ServiceLoader<ISearchProvider> loader = ServiceLoader.load(ISearchProvider.class, classLoader);
        return loader.iterator();
    }
}
