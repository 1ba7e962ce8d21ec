/*
 * Shows a trial-viewing tip label on the video when ExperienceUtil says the current resource can
 * be watched as a trial. The tip is rechecked on bind, on each play start and on each
 * "course_on_course_update" event, which arrives because onLoad registers the plugin on the
 * EventBus and onUnLoad removes it. Course info from an event replaces the stored copy; otherwise
 * the bundle's copy is used once.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

/**
 * 视频插件--- 试学提示
 */
public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    private TextView mExperienceTip;
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperienceTipPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
        refreshExperienceTip(null);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip(null);
    }

    @ReceiveEvents(name = "course_on_course_update")
    private void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        refreshExperienceTip(platformCourseInfo);
    }

    /**
     * 显示试学提示
     */
    private void refreshExperienceTip(PlatformCourseInfo platformCourseInfo){
        // Hides the tip first, so it is shown only while a resource is in the bundle, course info
        // is known and the trial check passes.
        if (mExperienceTip != null) {
            mExperienceTip.setVisibility(View.GONE);

            if (getVideoPlayer() == null) {
                return;
            }

            Bundle arguments = getVideoPlayer().getArguments();
            if (arguments != null) {
                // The resource is read from the bundle on every refresh, while course info is kept
                // in mMPlatformCourseInfo between calls.
                PlatformResource resourceModel = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                if (platformCourseInfo != null){
                    this.mPlatformCourseInfo = platformCourseInfo;
                } else if(mPlatformCourseInfo == null){
                    this.mPlatformCourseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
                }

                if (resourceModel != null && mPlatformCourseInfo != null && ExperienceUtil.isCanExperience(resourceModel, mPlatformCourseInfo)) {
                    mExperienceTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
