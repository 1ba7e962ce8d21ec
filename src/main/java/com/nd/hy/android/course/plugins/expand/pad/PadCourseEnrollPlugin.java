/*
 * Enrollment plugin for the pad layout that keeps all of AbsCourseEnrollPlugin's behaviour and
 * only answers true from the isPad hook.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import com.nd.hy.android.course.plugins.expand.AbsCourseEnrollPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * pad端报名插件
 */
public class PadCourseEnrollPlugin extends AbsCourseEnrollPlugin {

    public PadCourseEnrollPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    protected boolean isPad() {
        return true;
    }
}
