/*
 * Concrete continue-learning plugin that only forwards its plugin context and entry to
 * AbsCourseContinuePlugin and inherits all of its behaviour.
 */
package com.nd.hy.android.course.plugins.expand;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 课程继续学习
 */
public class CourseContinuePlugin extends AbsCourseContinuePlugin {

    public CourseContinuePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }
}
