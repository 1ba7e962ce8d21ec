/*
 * Shows a trial-viewing tip over the video player when the current resource can be previewed, and
 * hides it again ten seconds later. Course info is read from the player's argument bundle at
 * creation. The tip is recomputed when the view is bound and again at each play start. Each
 * refresh first cancels any pending hide and hides the tip, so only the latest tip and timer are
 * live. The tip text depends on whether the user is logged in and includes the trial length
 * formatted by TimeUtils.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

import java.util.HashMap;

/**
 * 试听提示插件。
 */
public class CourseVideoExperienceTipPlugin extends VideoPlugin {
    /**
     * Stays null until onBindView finds it, and refreshExperienceTip does nothing while it is
     * null.
     */
    private TextView mExperienceTip;
    /**
     * Holds the hide task from the last refresh so that the next refresh can cancel it before
     * posting a new one.
     */
    private Runnable mHideTipRunnable;
    /**
     * Cached course info. Once it is set, a refresh with a null argument reuses it instead of
     * reading the bundle again.
     */
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperienceTipPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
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
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
        // Passing null makes the refresh use the cached course info, or the bundle's copy when
        // nothing is cached.
        refreshExperienceTip(null);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip(null);
    }

    /**
     * A non-null argument replaces the cached course info. With null, the cache is kept, or loaded
     * from the bundle if it is still empty.
     */
    private void refreshExperienceTip(PlatformCourseInfo platformCourseInfo) {
        if (mExperienceTip != null) {
            // Cancels the earlier hide so it cannot hide the new tip early, then starts hidden, so
            // any failed check below leaves the tip hidden.
            mExperienceTip.removeCallbacks(mHideTipRunnable);
            mExperienceTip.setVisibility(View.GONE);
            final Bundle bundle = getVideoPlayer().getArguments();
            if (null != bundle) {
                // Unlike the course info, the resource is read from the bundle again on every
                // refresh.
                PlatformResource platformResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                if (platformCourseInfo != null) {
                    mPlatformCourseInfo = platformCourseInfo;
                } else {
                    if (mPlatformCourseInfo == null) {
                        mPlatformCourseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                    }
                }

                // Both models are needed to build the experience config. If either is missing, the
                // tip stays hidden.
                if (platformResource != null && mPlatformCourseInfo != null) {
                    HashMap<String, Object> experienceConfig = ExperienceUtil.getExperienceConfig(platformResource, mPlatformCourseInfo);

                    boolean isCanExperience = ExperienceUtil.isCanExperience(experienceConfig);
                    Integer expLength = ExperienceUtil.getExpLength(experienceConfig);
                    // A null trial length keeps the tip hidden even when trial viewing is allowed.
                    if (isCanExperience && expLength != null) {
                        mExperienceTip.setVisibility(View.VISIBLE);
                        if (UCManagerUtil.isUserLogin()) {
                            mExperienceTip.setText(AppContextUtil.getString(R.string.e_lesson_experience_sign_tip, TimeUtils.getExperienceTime(expLength)));
                        } else {
                            mExperienceTip.setText(AppContextUtil.getString(R.string.e_lesson_experience_login_tip, TimeUtils.getExperienceTime(expLength)));
                        }

                        // The runnable is assigned inline so the next refresh can cancel it. The
                        // 10000 ms delay hides the tip ten seconds after it is shown.
                        mExperienceTip.postDelayed(mHideTipRunnable = new Runnable() {
                            @Override
                            public void run() {
                                mExperienceTip.setVisibility(View.GONE);
                            }
                        }, 10000);
                    }
                }
            }
        }
    }
}
