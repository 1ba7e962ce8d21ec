/*
 * Extends the base control bar in three ways, all reading the player's argument bundle, whose
 * entries are keyed by each model class's simple name. Once a trial length has been reached,
 * clicks are swallowed, including the base handling. After the base class handles a click, it logs
 * a play, pause or replay analytics event chosen by the player's state. While loaded, it is
 * registered on EventBus, and a "SeekTo" event for the current resource hides the question-answer
 * plugin and moves playback to the requested position, replaying first if the video has finished.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.OpenResourceInfo;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin
{
    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry)
    {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onLoad()
    {
        super.onLoad();
        // Registration is what delivers the annotated SeekTo event to seekTo; onUnLoad unregisters
        // so that no events arrive after unload.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad()
    {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View v)
    {
        // A trial that has ended blocks the whole click, so super.onClick never runs.
        if (isExperienceEnd())
        {
            return;
        }
        super.onClick(v);

        VideoPlayer player = getVideoPlayer();
        if (player != null)
        {
            Bundle bundle = player.getArguments();
            // A null bundle or a missing entry gives null, and then only the general
            // ele2CoursePlay event is logged below, with no per-video event.
            VideoResource resource = bundle == null ? null : (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            PlatformCourseInfo platformCourse = bundle == null ? null : (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());

            // The state is read after super.onClick has handled the click. Pause logs a pause
            // event, Playing or Preparing logs a play event, and Finish logs a replay/restart
            // event; any other state logs nothing.
            switch (player.getVideoState())
            {
                case Pause:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_pause));
                    if (resource != null && platformCourse != null)
                    {
                        // The course id gets the "course:" prefix, so course 42 is reported as
                        // "course:42".
                        String courseId = "course:" + platformCourse.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoPause(resource.getVideoId(), courseId);
                    }
                    break;
                case Preparing:
                case Playing:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_play));
                    if (resource != null && platformCourse != null)
                    {
                        String courseId = "course:" + platformCourse.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoPlay(resource.getVideoId(), courseId);
                    }
                    break;
                case Finish:
                    CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_course_analy_replay));
                    if (resource != null && platformCourse != null)
                    {
                        String courseId = "course:" + platformCourse.getCourseId();
                        CourseAnalyticsUtil.ele2CourseVideoRestart(resource.getVideoId(), courseId);
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when the bundle holds all three objects, the trial config allows trial
     * viewing, the trial length is non-null, and getTime() has reached that length times 1000. For
     * example, a length of 60 ends the trial once getTime() reaches 60000. Any missing piece
     * returns false, so the click is allowed.
     */
    private boolean isExperienceEnd()
    {
        VideoPlayer player = getVideoPlayer();
        if (player != null)
        {
            Bundle bundle = player.getArguments();
            if (bundle != null)
            {
                PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
                PlatformCourseInfo courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
                if (resource != null && courseInfo != null && videoResource!= null)
                {
                    CourseCatalog.ExperienceConfig expConfig = ExperienceUtil.getExperienceConfig(resource, courseInfo);
                    boolean enabled = ExperienceUtil.isCanExperience(expConfig);
                    Integer expLength = ExperienceUtil.getExpLength(expConfig);
                    if (enabled && expLength != null)
                    {
                        if (getTime() >= expLength * 1000)
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * seekTo视频指定时间点
     *
     * @param resource 目标资源及位置
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.SeekTo")
    private void seekTo(final OpenResourceInfo resource)
    {
        // Handles the SeekTo bus event with the target resource and position. Pause plays and then
        // seeks, Playing and Preparing only seek, and Finish replays from the position and then
        // seeks again after a delay; any other state does nothing. The one-argument seekTo(long)
        // calls go to the inherited seek method, not back into this handler.
        VideoPlayer player = getVideoPlayer();
        if (player != null)
        {
            Bundle bundle = player.getArguments();
            if (bundle != null)
            {
                final PlatformResource platformResource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                final long location = resource.getLocation();

                // Runs before the checks below, so the question-answer plugin is hidden even when
                // the event is then ignored.
                hideQuestionAnswerPlugin();
                // The event is ignored when there is no current resource, when it targets another
                // resource id, or when the location is -1.
                if (platformResource == null || !platformResource.getResourceId().equals(resource.getResourceId()) || location == -1)
                {
                    return;
                }

                switch (player.getVideoState())
                {
                    case Pause:
                        play();
                        seekTo(location);
                        break;
                    case Playing:
                    case Preparing:
                        seekTo(location);
                        break;
                    case Finish:
                        // After replay(location), the same location is sought again 500 ms later
                        // on the Android main thread. The empty error handler drops any failure,
                        // and the subscription is not kept, so it cannot be cancelled.
                        replay(location);
                        Observable.just(true).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                              Action1<Boolean>()
                                              {
                                                  @Override
                                                  public void call(Boolean aBoolean)
                                                  {
                                                      seekTo(location);
                                                  }
                                              }, new Action1<Throwable>()
                                              {
                                                  @Override
                                                  public void call(Throwable throwable)
                                                  {

                                                  }
                                              }
                        );
                        break;
                }
            }
        }
    }

    /**
     * Looks the plugin up by its id string and hides it only if it is visible; if any lookup step
     * returns null, nothing happens.
     */
    private void hideQuestionAnswerPlugin()
    {
        PluginContext pluginContext = getPluginContext();
        if (pluginContext != null)
        {
            PluginManager pluginManager = pluginContext.getPluginManager();
            if (pluginManager != null)
            {
                Plugin questionAnswerPlugin = pluginManager.getPlugin("@+id/video_exercise_question_answer");
                if (questionAnswerPlugin != null)
                {
                    if (questionAnswerPlugin.isVisible())
                    {
                        questionAnswerPlugin.hide();
                    }
                }
            }
        }
    }
}
