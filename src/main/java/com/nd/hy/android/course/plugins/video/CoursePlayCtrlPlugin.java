/*
 * Shows a play/replay button over the player while it is paused or finished, and hides it whenever
 * playback, loading, seeking or position changes begin. Taps act on the player according to its
 * current state and send course analytics events. Taps are ignored once the trial-viewing limit
 * configured for the resource has been reached. setCtrl picks the button's icon and spoken
 * description from the player state, and yields to a visible exercise-answer plugin after the
 * video finishes. As a try-play listener, it re-shows the control while a trial is still running.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.VideoResource;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 课程视频暂停播放控制 / 试看逻辑
 *
 */

public class CoursePlayCtrlPlugin extends VideoPlugin implements View.OnClickListener, OnVideoTryListener {

    /**
     * The single play/replay button; it is assigned in onCreated, and setCtrl does nothing while
     * it is still null.
     */
    private ImageButton mBtnCtrl;

    public CoursePlayCtrlPlugin( PluginContext mPluginContext, PluginEntry mPluginEntry ) {
        super( mPluginContext, mPluginEntry );
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCtrl = ( ImageButton ) findViewById( R.id.btn_video_ctrl );
        mBtnCtrl.setOnClickListener( this );
        // Syncs the button with whatever state the player already has when the plugin is created.
        setCtrl();
    }

    @Override
    public void onClick( View v ) {
        // 判断资源是否已经到达体验结束
        if ( isExperienceEnd() ) {
            // Once the trial limit is reached, taps do nothing, so play or replay cannot continue
            // past it.
            return;
        }
        VideoPlayer videoPlayer = getVideoPlayer();
        if ( videoPlayer == null ) {
            return;
        }
        Bundle bundle = videoPlayer.getArguments();
        // Both values are looked up by class simple name in the player arguments. If either is
        // null, only the generic play/pause/replay event is sent, not the per-video one.
        VideoResource res = bundle == null ? null : ( VideoResource ) bundle.getSerializable( VideoResource.class.getSimpleName() );
        PlatformCourseInfo info = bundle == null ? null : ( PlatformCourseInfo ) bundle.getSerializable( PlatformCourseInfo.class.getSimpleName() );
        VideoState state = videoPlayer.getVideoState();
        switch ( state ) {
            case Pause:
                play();
                CourseAnalyticsUtil.ele2CoursePlay( StringUtil.getAppContextString( R.string.ele_course_analy_play ) );
                if ( res != null && info != null ) {
                    // The tag joins a fixed prefix with the course id; for example, id 42 gives
                    // "course:42".
                    String tag = "course:" + info.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoPlay( res.getVideoId(), tag );
                }
                break;
            // Preparing is handled like Playing, so a tap during startup pauses the player.
            case Playing:
            case Preparing:
                pause();
                CourseAnalyticsUtil.ele2CoursePlay( StringUtil.getAppContextString( R.string.ele_course_analy_pause ) );
                if ( res != null && info != null ) {
                    String tag = "course:" + info.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoPause( res.getVideoId(), tag );
                }
                break;
            // Finish replays rather than plays, choosing the start position from the stored last
            // position and the video length.
            case Finish:
                Video curVideo = getVideo();
                //最后播放位置减视频长度 <= 1000(1秒) 时从头重播；否则从最后一次播放位置开始播放。
                if ( curVideo.getLastPosition() - curVideo.getLength() <= 1000L ) {
                    replay( 0L );
                } else {
                    replay( curVideo.getLastPosition() );
                }
                CourseAnalyticsUtil.ele2CoursePlay( StringUtil.getAppContextString( R.string.ele_course_analy_replay ) );
                if ( res != null && info != null ) {
                    String tag = "course:" + info.getCourseId();
                    CourseAnalyticsUtil.ele2CourseVideoRestart( res.getVideoId(), tag );
                }
                break;
            // Other states leave the player untouched and send no analytics.
            default:
                break;
        }
    }

    @Override
    public void onVideoPrepare( VideoState videoState ) {
        super.onVideoPrepare( videoState );
        // All the playback-activity callbacks below hide the button, so it stays visible only
        // between a pause or finish and the next activity.
        hide();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        show();
        // setCtrl reads the player state again; if the state is already something other than Pause
        // or Finish, the button shown just above is hidden.
        setCtrl();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        hide();
    }

    @Override
    public void onVideoLoading( float cachePosition ) {
        super.onVideoLoading( cachePosition );
        hide();
    }

    @Override
    public void onVideoSeek( long targetTime ) {
        super.onVideoSeek( targetTime );
        hide();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        hide();
    }

    private void setCtrl() {

        // If any of these is missing, the method returns without changing visibility or icon.
        if (mBtnCtrl != null &&
                getVideoPlayer() != null &&
                getVideoPlayer().getVideoState() != null &&
                getContext() != null) {
            switch (getVideoPlayer().getVideoState()) {

                case Pause:
                    show();
                    mBtnCtrl.setImageResource(R.drawable.plt_vd_ctrl_play_selector);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.plt_vd_continue_play));
                    break;
                case Finish:
                    //获取 Tag == @+id/video_exercise_question_answer 的插件
                    PluginContext pluginContext = getPluginContext();

                    if( pluginContext != null ) {
                        PluginManager pluginManager = pluginContext.getPluginManager();

                        if( pluginManager != null ) {
                            // The plugin is found by this literal tag string. If it is visible
                            // after the video finishes, the replay button stays hidden so it does
                            // not cover it.
                            Plugin exerciseAnswerPlugin = pluginManager.getPlugin( "@+id/video_exercise_question_answer" );

                            if( exerciseAnswerPlugin != null && exerciseAnswerPlugin.isVisible() ) {
                                hide();
                                return;
                            }
                        }
                    }

                    show();
                    mBtnCtrl.setImageResource(R.drawable.plt_vd_ctrl_replay_selector);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.plt_vd_replay));
                    break;
                // Any other state, such as Playing or Preparing, hides the button.
                default:
                    hide();
                    break;
            }
        }
    }

    @Override
    public boolean onBeforeTryPlay( Video video, long timeLine ) {
        // Returns false without inspecting the video or timeline.
        return false;
    }

    @Override
    public void onTryPlay( Video video, long timeLine, boolean tryOver ) {
        // Only a trial that is still running refreshes the button; when tryOver is true the
        // control is left as it is.
        if( ! tryOver ) {
            show();
            setCtrl();
        }
    }

    /**
     * 资源是否已经到达体验结束
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if ( videoPlayer != null ) {
            Bundle bundle = videoPlayer.getArguments();
            if ( bundle != null ) {
                PlatformResource resource = ( PlatformResource ) bundle.getSerializable( PlatformResource.class.getSimpleName() );
                VideoResource videoResouce = ( VideoResource ) bundle.getSerializable( VideoResource.class.getSimpleName() );
                PlatformCourseInfo platformCourseInfo = ( PlatformCourseInfo ) bundle.getSerializable( PlatformCourseInfo.class.getSimpleName() );
                // All three argument objects must be present; otherwise the limit counts as not
                // reached.
                if ( resource != null && platformCourseInfo != null && videoResouce != null ) {
                    //获取资源体验配置
                    CourseCatalog.ExperienceConfig experience = ExperienceUtil.getExperienceConfig(resource, platformCourseInfo);
                    //是否设置体验
                    boolean isExperienceEnable = ExperienceUtil.isCanExperience(experience);
                    //获取体验时长
                    Integer experienceTime = ExperienceUtil.getExpLength(experience);
                    // The configured length is multiplied by 1000 before it is compared with
                    // getTime(). With a length of 30, the limit is hit once getTime() returns
                    // 30000 or more. A disabled experience or a null length never ends the trial.
                    if ( isExperienceEnable
                            && experienceTime != null && getTime() >= experienceTime * 1000 ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
