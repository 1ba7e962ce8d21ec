package com.nd.hy.android.course.plugins.expand;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * Concrete enroll plugin that adds nothing of its own: it forwards the context and entry to
 * AbsCourseEnrollPlugin and inherits all of its behaviour.
 */
public class CourseEnrollPlugin extends AbsCourseEnrollPlugin {

    public CourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }
}
