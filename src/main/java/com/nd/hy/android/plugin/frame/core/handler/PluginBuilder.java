/*
 * Turns plugin entries into Plugin instances by reflection. build walks the entries in order,
 * skips disabled ones and hands the rest to newPlugin. newPlugin loads the named class, checks
 * that it is assignable to Plugin and calls its (PluginContext, PluginEntry) constructor with the
 * shared context. Any failure yields null, which build drops, so the result holds only plugins
 * that were created.
 */
package com.nd.hy.android.plugin.frame.core.handler;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 : 插件构建器
 */
public class PluginBuilder {

    /** 插件上下文 */
    private PluginContext mPluginContext;

    public PluginBuilder(PluginContext pluginContext) {
        mPluginContext = pluginContext;
    }

    /**
     * 构建插件组
     * 
     * @param pluginEntries 插件条目集合 {@link PluginEntry}
     * @return 插件集合，非null，但size可以为0
     */
    public List<Plugin> build(List<PluginEntry> pluginEntries) {
        List<Plugin> plugins = new ArrayList<>();

        // A null list throws NullPointerException here, and an empty list returns an empty result.
        for (PluginEntry entry : pluginEntries) {
            if (!entry.enable) {
                continue;
            }
            // 生成插件实例
            Plugin plugin = newPlugin(entry);
            if (plugin != null) {
                plugins.add(plugin);
            }
        }

        return plugins;
    }

    /**
     * 生成插件实例
     * 
     * @param entry 插件条目
     * @return 插件实例，失败时为null
     */
    private Plugin newPlugin(PluginEntry entry) {
        Plugin plugin = null;
        try {
            Class clazz = getClassByName(entry.plugin);
            if (isPlugin(clazz)) {
                plugin = (Plugin) clazz.getConstructor(PluginContext.class, PluginEntry.class).newInstance(mPluginContext, entry);
            }
        } catch (Exception e) {
            // A missing class, a missing constructor or a constructor that throws all end here;
            // they are only printed, and plugin stays null.
            e.printStackTrace();
        }

        return plugin;
    }

    /**
     * 获取plugin对应的类
     * 
     * @param plugin 插件类名
     * @return 对应的类，类名为空时为null
     * @throws ClassNotFoundException 找不到类时抛出
     */
    private Class getClassByName(final String plugin) throws ClassNotFoundException {
        // A null or empty name returns null without loading any class, and isPlugin then rejects
        // it.
        return plugin == null || "".equals(plugin) ? null : Class.forName(plugin);
    }

    /**
     * 是否是一个标准的插件类
     * 
     * @param clazz 待判断的类
     * @return true：是一个标准插件类 <br/>
     *         false：不是一个标准插件类
     */
    private boolean isPlugin(Class clazz) {
        return clazz == null ? false : Plugin.class.isAssignableFrom(clazz);
    }
}
