/*
 * Adds course-specific behaviour to the video control bar: click handling, trial-limit checks and
 * course analytics. Clicks are dropped once trial playback has reached its limit. Otherwise the
 * base click handler runs, and an analytics event is then logged for the player state read after
 * it. The course info is read from the player arguments in onCreated and read again in
 * isExperienceEnd if it was missing. Between onLoad and onUnLoad the plugin also receives seek-to
 * events from the event bus, hides the exercise question plugin and seeks according to the player
 * state.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.OpenResourceInfo;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程组件播放视频控制层插件, 继承基础插件 CtrlBarPlugin 并添加相关的自定义功能。
 */
public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    /**
     * Course info cached from the player arguments; it stays null until onCreated or
     * isExperienceEnd finds it under its class simple name.
     */
    private PlatformCourseInfo mPlatformCourseInfo ;

    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry entry) {
        super(pluginContext, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Player arguments are keyed by each model class's simple name, the same convention used
        // by every other lookup in this class.
        Bundle videoPlayerArguments = getVideoPlayer().getArguments();
        if(videoPlayerArguments!=null){
            mPlatformCourseInfo = (PlatformCourseInfo) videoPlayerArguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registering here and unregistering in onUnLoad means the annotated seekTo handler only
        // receives bus events while the plugin is loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public void onClick(View view) {

        // Returning before super.onClick means the base control bar never handles the click once
        // the trial limit is reached, and no analytics are logged.
        if (isExperienceEnd()) {
            return;
        }

        super.onClick(view);

        // The state is read after the base handler has run, and the analytics below are chosen
        // from that state.
        VideoState curState = getVideoPlayer().getVideoState();
        VideoResource videoResource = null;
        PlatformCourseInfo platformCourseInfo = null;
        VideoPlayer videoPlayer = getVideoPlayer();
        if(videoPlayer != null) {
            Bundle videoPlayerArguments = videoPlayer.getArguments();
            videoResource = videoPlayerArguments == null ? null : (VideoResource) videoPlayerArguments.getSerializable(VideoResource.class.getSimpleName());
            platformCourseInfo = videoPlayerArguments == null ? null : (PlatformCourseInfo) videoPlayerArguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
        // Preparing and Playing log a play event, Pause logs a pause event, and Finish logs a
        // restart event followed by the replay label. Any other state logs nothing, and the
        // per-video events are skipped when the resource or course info is missing.
        switch (curState) {
            case Preparing:
            case Playing:
                // 课程播放
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_play));
                if(videoResource!=null && platformCourseInfo!=null){
                    // The platform tag is the course id with a "course:" prefix, for example id 42
                    // gives "course:42".
                    String coursePlatform = "course:" + platformCourseInfo.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoPlay(videoResource.getVideoId(), coursePlatform);
                }
                break;
            case Pause:
                // 课程暂停
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_pause));
                if(videoResource!=null && platformCourseInfo!=null){
                    String coursePlatform = "course:" + platformCourseInfo.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoPause(videoResource.getVideoId(), coursePlatform);
                }
                break;
            case Finish:
                // 课程重新播放
                if(videoResource!=null && platformCourseInfo!=null){
                    String coursePlatform = "course:" + platformCourseInfo.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoRestart(videoResource.getVideoId(), coursePlatform);
                }
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_replay));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the platform resource, course info and video resource are all
     * present, the config allows trial viewing, a trial length is set and getTime() has reached
     * that length times 1000. For example, a length of 300 gives a threshold of 300000. In every
     * other case it returns false.
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();

        if (videoPlayer != null) {
            Bundle videoPlayerArguments = videoPlayer.getArguments();
            if (videoPlayerArguments != null) {
                PlatformResource platformResource = (PlatformResource) videoPlayerArguments.getSerializable(PlatformResource.class.getSimpleName());
                VideoResource videoResource = (VideoResource) videoPlayerArguments.getSerializable(VideoResource.class.getSimpleName());

                //onCreated 时未取到 PlatformCourseInfo 则在此再取一次
                if (mPlatformCourseInfo == null) {
                    mPlatformCourseInfo = (PlatformCourseInfo) videoPlayerArguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
                }
                if (platformResource != null && mPlatformCourseInfo != null && videoResource != null) {
                    HashMap<String, Object> config = ExperienceUtil.getExperienceConfig(platformResource, mPlatformCourseInfo);
                    boolean isCanExperience = ExperienceUtil.isCanExperience(config);
                    Integer expLength = ExperienceUtil.getExpLength(config);
                    //体验状态下，播放进度达到体验时长即视为体验结束
                    if (isCanExperience
                        && expLength != null
                        && getTime() >= expLength * 1000) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Handles the course seek-to bus event, but only when the event's resource id matches the
     * playing resource and its location is not -1. Paused video is resumed before seeking.
     * Finished video is replayed at the location, then seeked again on the main thread after a 500
     * ms delay, with errors from that delayed step ignored.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.SeekTo")
    private void seekTo(final OpenResourceInfo info) {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle videoPlayerArguments = videoPlayer.getArguments();
            if (videoPlayerArguments != null) {
                PlatformResource mPlatformResource = (PlatformResource) videoPlayerArguments.getSerializable(PlatformResource.class.getSimpleName());

                final long location = info.getLocation();
                //先隐藏习题
                hideQuestionAnswerPlugin();
                if(mPlatformResource!=null && mPlatformResource.getResourceId().equals(info.getResourceId()) && location!=-1) {
                    switch (getVideoPlayer().getVideoState()) {
                        case Preparing:
                        case Playing:
                            seekTo(location);
                            break;
                        case Pause:
                            play();
                            seekTo(location);
                            break;
                        case Finish:
                            replay(location);
                            Observable.just(true).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    seekTo(location);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Looks up the exercise question plugin by its entry id and hides it only if it is visible; a
     * missing context, manager or plugin is skipped.
     */
    private void hideQuestionAnswerPlugin(){
        PluginContext pluginContext = getPluginContext();
        if(pluginContext!=null){
           PluginManager pluginManager =  pluginContext.getPluginManager();
           if(pluginManager!=null){
               Plugin plugin = pluginManager.getPlugin("@+id/video_exercise_question_answer");
               if(plugin!=null && plugin.isVisible()){
                   plugin.hide();
               }
           }
        }
    }

}
