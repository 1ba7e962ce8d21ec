/*
 * Once the plugin's views exist, this plugin sets the height of the rl_content container to the
 * collapsing-toolbar height from the plugin configuration, but only when CourseDeviceModeUtil
 * reports pad mode.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.widget.RelativeLayout;

import com.nd.hy.android.course.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * pad端课程简介插件
 */
public class PadCourseEntryPlugin extends AbsCsPlugin {

    public PadCourseEntryPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The cast requires rl_content in this plugin's layout to be a RelativeLayout; outside pad
        // mode the container keeps its layout-defined height.
        final RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        if (CourseDeviceModeUtil.isPad()) {
            rlContent.getLayoutParams().height = getConfiguration().getCollapsingToolbarHeight();
        }
    }
}
