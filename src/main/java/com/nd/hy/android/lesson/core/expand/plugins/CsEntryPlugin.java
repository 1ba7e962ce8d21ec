/*
 * Adds no behavior of its own; a concrete AbsCsPlugin that only passes its plugin context and
 * entry to the base constructor.
 */
package com.nd.hy.android.lesson.core.expand.plugins;

import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 开启入口插件
 *
 */
public class CsEntryPlugin extends AbsCsPlugin {

	public CsEntryPlugin(PluginContext pluginContext, PluginEntry entry) {
		super(pluginContext, entry);
	}
}
