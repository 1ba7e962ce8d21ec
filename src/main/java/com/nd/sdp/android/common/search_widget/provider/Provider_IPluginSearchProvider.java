/*
 * Service registration that lists the class offered as the plugin search provider implementation.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.live.host.search.PluginSearchProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IPluginSearchProvider implements IServiceProvider {
	@Override
	public Collection<Class> provide() {
		return Arrays.asList(PluginSearchProvider.class);
	}
}
