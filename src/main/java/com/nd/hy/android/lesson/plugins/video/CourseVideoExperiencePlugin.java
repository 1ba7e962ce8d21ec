/*
 * Shows a trial-ended overlay once playback reaches the trial length set for the resource and
 * course, picks the tip text by login state and pauses the player. The course info is read from
 * the argument bundle in onCreated, and the check runs at view binding and on every position
 * change.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

import java.util.HashMap;

public class CourseVideoExperiencePlugin extends VideoPlugin {

    private RelativeLayout experience;
    private TextView tip;
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }


    @Override
    public void onCreated() {
        super.onCreated();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            mPlatformCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) this.findViewById(R.id.ele_course_experience);
        tip = (TextView) this.findViewById(R.id.tv_tip);
        // Checking at bind time shows the overlay right away when playback starts beyond the trial
        // limit.
        refreshExperienceTip(null);
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        refreshExperienceTip(null);
    }

    /**
     * A non-null info replaces the cached course info. Both callers here pass null, so the cached
     * value is used, or it is read from the bundle if still unset.
     */
    private void refreshExperienceTip(PlatformCourseInfo info) {
        if (null == experience) {
            return;
        }
        // The overlay is hidden first, so it disappears when the position is back under the limit
        // or trial viewing no longer applies.
        experience.setVisibility(View.GONE);
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            if (info != null) {
                mPlatformCourseInfo = info;
            } else if (mPlatformCourseInfo == null) {
                mPlatformCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
            if (resource != null && mPlatformCourseInfo != null) {
                HashMap<String, Object> configMap = ExperienceUtil.getExperienceConfig(resource, mPlatformCourseInfo);
                boolean status = ExperienceUtil.isCanExperience(configMap);
                Integer expLength = ExperienceUtil.getExpLength(configMap);
                // getTime is in milliseconds and expLength in seconds. With expLength 60, the
                // overlay appears from 60000 ms onward, because the test is >=.
                if (status && (null != expLength) && getTime() >= expLength * 1000) {
                    experience.setVisibility(View.VISIBLE);
                    if (UCManagerUtil.isUserLogin()) {
                        tip.setText(R.string.e_lesson_experience_finish_sign_tip);
                    } else {
                        tip.setText(R.string.e_lesson_experience_finish_login_tip);
                    }
                    // Pauses again on every position change while the position stays past the
                    // limit.
                    pause();
                }
            }
        }
    }


}
