/*
 * Adds course context to DLNA screen projection of a course video. onAppStart reads the course
 * info and resource from the player's arguments. These feed analytics for the projection click and
 * the manual exit, and they supply the course_id placed in the projection's extra parameters, the
 * same key CourseVideoProjectingPlugin looks for. A successful connection is announced on the
 * event bus; the remaining projection callbacks do nothing.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnProjectListener;
import com.nd.sdp.ele.android.video.plugins.VideoProjectionPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoProjectionPlugin extends VideoProjectionPlugin implements OnProjectListener {

    /**
     * Null until onAppStart finds it, like resource below, in the player's bundle. Each use below
     * either checks for null or catches the resulting exception.
     */
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;

    public CourseVideoProjectionPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            Bundle bundle = player.getArguments();
            if (bundle != null) {
                courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base projection behaviour runs first; the analytics point is recorded only when both
        // the course and the resource are known.
        super.onClick(v);
        if (courseInfo != null && resource != null) {
            //数据点-----课程-屏幕投播加载
            CourseMobileLearningPlatformAnalyticsUtil.screenProjectionLoad(courseInfo.getCourseId(),
                                                                           courseInfo.getTitle(), resource.getResourceId(),
                                                                           resource.getTitle());
        }
    }

    @Override
    protected JSONObject getExtraParam() {
        try {
            JSONObject json = new JSONObject();
            // Without course info, the resulting NullPointerException is caught and the base extra
            // parameters are used instead.
            json.put("course_id", courseInfo.getCourseId());
            return json;
        } catch (JSONException e) {
            return super.getExtraParam();
        } catch (NullPointerException e) {
            return super.getExtraParam();
        }
    }

    @Override
    public void onProjectConnectSuccess() {
        // Posts a named event with no payload so that other components can react to the
        // connection.
        EventBus.postEvent("EVENT_DLNA_PROJECTION_CONNECT_SUCCESS");
    }

    @Override
    public void onProjectManualExit() {
        // Records the exit only when both the course and the resource are known.
        if (courseInfo != null && resource != null) {
            //数据点-----课程-点击退出投影
            CourseMobileLearningPlatformAnalyticsUtil.exitTheScreenClick(courseInfo.getCourseId(), courseInfo.getTitle(),
                                                                         resource.getResourceId(), resource.getTitle());
        }
    }

    @Override
    public void onProjectStartConnect() {
    }

    @Override
    public void onProjectPlaying() {
    }

    @Override
    public void onProjectPause() {

    }

    @Override
    public void onProjectZoomOut() {

    }

    @Override
    public void onProjectExit() {

    }

    @Override
    public void onProjectSeek(long l) {
    }

}
