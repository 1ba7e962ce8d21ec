/*
 * Adds a feedback button to the video player that pauses playback and opens the feedback component
 * for the current resource. onAppStart copies the resource and course info from the player's
 * bundle; onCreated hides the plugin when no feedback component is present, and otherwise binds
 * the button and shows it. The course id and title go along as extra data when course info is
 * known.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频插件--- 问题反馈
 */
public class CourseVideoFeedbackPlugin extends VideoPlugin {

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    private TextView mTvFeedback;

    public CourseVideoFeedbackPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();

        VideoPlayer videoPlayer = getVideoPlayer();
        if(videoPlayer != null){
            Bundle arguments = videoPlayer.getArguments();
            if (arguments != null) {
                resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                courseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Returns before the view is bound, so without the feedback component no click listener is
        // ever set.
        if (!ComponentUtil.isFeedbackComponentExist()) {
            hide();
            return;
        }

        // initView has to run before initListener, because the listener is set on the view found
        // there.
        initView();
        initListener();
        show();
    }

    private void initView() {
        mTvFeedback = (TextView) findViewById(R.id.tv_feedback);
    }

    private void initListener() {
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VideoPlayer videoPlayer = getVideoPlayer();
                if(videoPlayer != null){
                    videoPlayer.pause();
                }

                // 从课程信息里获取课程id及标题
                String extraStr1 = null;
                String extraStr2 = null;
                if (courseInfo != null) {
                    extraStr1 = courseInfo.getCourseId();
                    extraStr2 = courseInfo.getTitle();
                }

                // Without a resource nothing opens, but the video stays paused. The course extras
                // are null when no course info was found.
                if (resource != null) {
                    CmpLaunchUtil.toFeedback(getContext(),
                            "business_course_resource",
                            "video",
                            resource.getResourceId(),
                            resource.getTitle(),
                            extraStr1,
                            extraStr2);
                }
            }
        });
    }
}
