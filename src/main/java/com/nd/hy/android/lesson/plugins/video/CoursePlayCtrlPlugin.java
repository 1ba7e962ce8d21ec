/*
 * Drives the central play, pause and replay button over the video. The button is hidden while the
 * player prepares, starts, loads, seeks or changes position. It is shown with an icon matching the
 * state on pause. It is also shown on a try-play for an unseen video when next-video play is
 * enabled and auto-play is off. Clicks act on the current player state and log analytics and
 * behavior events. They are ignored once the trial length from the experience config is reached.
 * Course info is read in onCreated and read again where it was still missing.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.HashMap;
import java.util.List;

/**
 * 视频播放控制中心插件.
 */
public class CoursePlayCtrlPlugin extends VideoPlugin implements View.OnClickListener, OnVideoTryListener {
    /**
     * Bound in onCreated, and setCtrl skips icon updates while it is null.
     */
    private ImageButton mBtnCtrl;
    /** 平台课程信息 */
    private PlatformCourseInfo mPlatformCourseInfo;

    public CoursePlayCtrlPlugin(final PluginContext context, final PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        Bundle args = getVideoPlayer().getArguments();
        if (args != null) {
            // May stay null here; isExperienceEnd and onTryPlay retry the lookup.
            mPlatformCourseInfo = (PlatformCourseInfo) args.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_video_ctrl);
        mBtnCtrl.setOnClickListener(this);
        // Sets the initial icon from the state the player is already in.
        setCtrl();
    }

    @Override
    public void onClick(View v) {
        // Once the trial limit is reached, a click does nothing, including resume and replay.
        if (isExperienceEnd()){
            return;
        }
        final VideoState videoState = this.getVideoPlayer().getVideoState();
        switch (videoState) {
            // Preparing counts the same as Playing, so a click during preparation pauses.
            case Preparing:
            case Playing:
                pause();
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_play));
                break;
            case Pause:
                BehaviorCollectionUtil.INSTANCE.triggerEvent("e101_video_play");
                play();
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_pause));
                break;
            case Finish:
                BehaviorCollectionUtil.INSTANCE.triggerEvent("e101_video_restart");
                Video video = getVideo();
                // Restarts from 0 unless the saved position is more than 1000 ms before the end.
                // For example, length 60000 and position 59500 leaves 500, so it restarts from 0.
                if (video.getLength() - video.getLastPosition() <= 1000) {
                    replay(0L);
                } else {
                    // For example, length 60000 and position 30000 replays from 30000.
                    replay(video.getLastPosition());
                }
                CourseAnalyticsUtil.ele2CoursePlay(StringUtil.getAppContextString(R.string.ele_lesson_analy_replay));
                break;
            // Any other state leaves the click without effect.
            default:
                break;
        }
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        // The button stays hidden through prepare, play start, loading, seek and position changes;
        // only onVideoPause and onTryPlay show it again.
        this.hide();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        this.show();
        setCtrl();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        this.hide();
    }

    @Override
    public void onVideoLoading(float percent) {
        super.onVideoLoading(percent);
        this.hide();
    }

    @Override
    public void onVideoSeek(long seekToMillis) {
        super.onVideoSeek(seekToMillis);
        this.hide();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        this.hide();
    }

    private void setCtrl() {
        // Every reference is null-checked before use. States other than Pause and Finish leave the
        // current icon and description unchanged.
        if (mBtnCtrl != null && getVideoPlayer() != null && getVideoPlayer().getVideoState() != null && getContext() != null) {
            switch (getVideoPlayer().getVideoState()) {
                case Pause:
                    mBtnCtrl.setImageResource(R.drawable.e_lesson_ic_video_play);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.plt_vd_continue_play));
                    break;
                case Finish:
                    mBtnCtrl.setImageResource(R.drawable.e_lesson_ic_video_replay_selector);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.e_lesson_replay));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     *  是否体验结束，若体验结束，则无法播放
     * @return boolean
     */
    private boolean isExperienceEnd(){
        // Returns true only when all of these hold: the resource, course info and video resource
        // are all in the arguments; the config allows trial viewing and gives a length; and
        // getTime() has reached that length times 1000. For example, a length of 30 blocks from
        // getTime() 30000. The video resource is only required to be present. Any missing piece
        // returns false, so playback stays allowed.
        VideoPlayer player = getVideoPlayer();
        if (player != null){
            Bundle args = player.getArguments();
            if (args != null){
                PlatformResource resource = (PlatformResource) args.getSerializable(PlatformResource.class.getSimpleName());
                VideoResource videoResource = (VideoResource) args.getSerializable(VideoResource.class.getSimpleName());
                if (mPlatformCourseInfo == null){
                    mPlatformCourseInfo = (PlatformCourseInfo) args.getSerializable(PlatformCourseInfo.class.getSimpleName());
                }
                if (resource != null && mPlatformCourseInfo != null && videoResource != null){
                    HashMap experienceConfig = ExperienceUtil.getExperienceConfig(resource, mPlatformCourseInfo);
                    boolean isCanExperience = ExperienceUtil.isCanExperience(experienceConfig);
                    Integer expLength = ExperienceUtil.getExpLength(experienceConfig);
                    if (isCanExperience && expLength != null){
                        if (getTime() >= expLength * 1000){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onTryPlay(Video video, long time, boolean hasSeen) {
        // Course info is looked up again if missing; its exData must be non-null.
        if (mPlatformCourseInfo == null) {
            VideoPlayer player = getVideoPlayer();
            Bundle args = player == null ? null : player.getArguments();
            if (args != null) {
                mPlatformCourseInfo = (PlatformCourseInfo) args.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
            if (mPlatformCourseInfo == null) {
                return;
            }
        }
        ExtendData exData = mPlatformCourseInfo.getExData();
        // The settings list is consulted only when this key exists, and without it the button is
        // not shown here.
        boolean containsSetting = exData.containsKey("courseinfo_project_settings");
        if (containsSetting) {
            List settings = (List) exData.get("courseinfo_project_settings");
            // Shows the button only if next-video play is enabled in the project settings, the
            // video has not been seen, and auto-play is off in the cached settings.
            if (MapPlatformUtil.isProjectSettingEnabled(settings, "video_play_next") && !hasSeen && !SettingCacheHelper.isAutoPlay()) {
                this.show();
                setCtrl();
            }
        }
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long time) {
        return false;
    }
}
