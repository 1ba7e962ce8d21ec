/*
 * Extends the title bar so that, after its inherited click handling, a click reports the course
 * video back analytics event with the resource's uuid and title. The platform resource comes from
 * the player arguments at app start.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.bar.TitleBarPlugin;

public class CourseTitleBarPlugin extends TitleBarPlugin {
    private PlatformResource resource;

    public CourseTitleBarPlugin(final PluginContext context, final PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        //平台资源
        Bundle extras = getVideoPlayer().getArguments();
        if (extras != null) {
            resource = (PlatformResource) extras.getSerializable(PlatformResource.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The event is skipped when the arguments held no resource, while the inherited click
        // handling still runs.
        if (resource != null) {
            CourseAnalyticsUtil.ele2CourseVideoBack(resource.getUuid(), resource.getTitle());
        }

    }
}
