/*
 * Uses the lesson's own row layout for quality choices and, after each quality change, sends the
 * chosen quality's display name to course analytics.
 */
package com.nd.hy.android.lesson.plugins.video;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.plugins.setting.VideoQualityPlugin;

public class CourseVideoQualityPlugin extends VideoQualityPlugin {

    public CourseVideoQualityPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    protected int getRadioBtnLayout() {
        return R.layout.e_lesson_vd_setting_common_item;
    }

    @Override
    protected void onCustomAfterChange(Quality quality) {
        // The quality's string resource is turned into text, so the analytics event carries the
        // label the user saw.
        String content = AppContextUtil.getString(quality.getResourceId());
        CourseAnalyticsUtil.ele2CourseSetItem(content);
    }

}
