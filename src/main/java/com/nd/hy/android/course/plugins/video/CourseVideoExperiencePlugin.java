/*
 * Enforces the trial-viewing limit on a course video: whenever the playback position changes, a
 * time is read, a seek is requested or a course update arrives, refreshExperienceTip checks the
 * position against the trial length from ExperienceUtil. Once the limit is reached it shows the
 * trial overlay with the resource title, pauses playback and reports true, which also stops seeks
 * beyond the limit. Course info comes from the update event when one is given, otherwise from the
 * cached field or the player's bundle.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 视频插件 --- 试学
 */
public class CourseVideoExperiencePlugin extends VideoPlugin {

    private RelativeLayout experience;
    private TextView resourceName;
    private PlatformResource resource;
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperiencePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        resourceName = (TextView) findViewById(R.id.ele_course_resource_name);

        // Checks the current time once at bind time, so a video already past the limit shows the
        // overlay right away.
        getTimeObs().subscribe(new Action1<Long>() {
            @Override
            public void call(Long videoTime) {
                refreshExperienceTip(null, videoTime);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
    }

    @Override
    public void onVideoPositionChanged(long currentTime) {
        super.onVideoPositionChanged(currentTime);
        refreshExperienceTip(null, currentTime);

    }

    @ReceiveEvents(name = "course_on_course_update")
    private void onCourseUpdate(final PlatformCourseInfo platformCourseInfo) {
        getTimeObs().subscribe(new Action1<Long>() {
            @Override
            public void call(Long videoTime) {
                refreshExperienceTip(platformCourseInfo, videoTime);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public boolean onBeforeVideoSeek(long targetTime) {
        // Uses the same check as playback: a target at or past the trial end shows the overlay,
        // pauses and stops the seek.
        return refreshExperienceTip(null, targetTime);
    }

    /**
     * 通过rx获得时间
     */
    private Observable<Long> getTimeObs() {
        // defer reads getTime() only when subscribed, not when the observable is built; the result
        // is scheduled through SchedulersCompat's io composition.
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(getTime());
            }
        }).compose(SchedulersCompat.<Long>applyIoSchedulers());
    }

    /**
     * 显示体验提示
     */
    private boolean refreshExperienceTip(PlatformCourseInfo platformCourseInfo, long currentTime) {
        // Hides the overlay first so it stays visible only while the limit is reached. Resource is
        // read from the bundle once and kept. Course info is taken from the argument, then from
        // the field, then from the bundle.
        if (experience != null) {
            experience.setVisibility(View.GONE);

            if (getVideoPlayer() == null) {
                return false;
            }

            Bundle arguments = getVideoPlayer().getArguments();
            if (this.resource == null && arguments != null) {
                this.resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            }

            if (platformCourseInfo != null) {
                this.mPlatformCourseInfo = platformCourseInfo;
            }

            if (mPlatformCourseInfo == null && arguments != null) {
                this.mPlatformCourseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }

            if (resource != null && mPlatformCourseInfo != null) {
                CourseCatalog.ExperienceConfig config = ExperienceUtil.getExperienceConfig(resource, mPlatformCourseInfo);
                boolean canExperience = ExperienceUtil.isCanExperience(config);
                Integer expLength = ExperienceUtil.getExpLength(config);

                // 体验 状态
                if (canExperience && expLength != null) {
                    // 到了体验结束点 则 拦截
                    if (currentTime >= expLength * 1000) {
                        // 显示 试学提示
                        resourceName.setText(StringUtil.getAppContextString(R.string.course_read_experience_title, resource.getTitle()));
                        experience.setVisibility(View.VISIBLE);
                        pause();
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
