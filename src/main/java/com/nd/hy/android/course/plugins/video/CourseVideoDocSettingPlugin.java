/*
 * Extends the document settings button so that each click, after the base handling, logs a general
 * settings event. It then logs a platform settings-click event with the course id and title and
 * the resource id and title, but only when the player's argument bundle holds both the course info
 * and the resource.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;

public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin
{

    public CourseVideoDocSettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry)
    {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onClick(View v)
    {
        // The base settings behaviour runs first; the analytics calls below do not change it.
        super.onClick(v);
        CourseAnalyticsUtil.ele2CourseSet();


        VideoPlayer player =  getVideoPlayer();
        if (player != null)
        {
            Bundle bundle = player.getArguments();
            if (bundle != null)
            {
                PlatformCourseInfo course = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                // If either object is missing, only the general ele2CourseSet event is recorded.
                if (course != null && resource != null)
                {
                    CourseMobileLearningPlatformAnalyticsUtil.settingClick(course.getCourseId(), course.getTitle(), resource.getResourceId(), resource.getTitle());
                }
            }
        }
    }
}
