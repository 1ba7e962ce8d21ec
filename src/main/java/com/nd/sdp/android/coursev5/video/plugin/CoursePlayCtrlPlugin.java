/*
 * Drives the centre play, pause and replay button. Playback events hide it while the video is
 * preparing, starting, loading, seeking or moving, and show it on pause or when a try-play finds
 * neither trial nor autoplay. setCtrl then picks the icon and spoken description from the player
 * state. A click pauses, resumes or replays by state unless the viewing limit is reached. The
 * VideoPlayConfig read from the player arguments after content loads supplies ids for analytics,
 * and on Finish setCtrl may open a dialog offering the next resource.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.sdp.android.coursev5.sdk.callback.IAutoNextListener;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.sdk.util.NextResUtil;
import com.nd.sdp.android.coursev5.sdk.view.AutoNextResDialog;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.base.VideoArgumentPlugin;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.List;

/**
 * 视频播放控制按钮
 *
 */
public class CoursePlayCtrlPlugin extends VideoArgumentPlugin implements View.OnClickListener, OnVideoTryListener {

    private ImageButton mBtnCtrl;
    /**
     * Null until content loading completes or when the arguments lack a config; each analytics
     * call is skipped while it is null.
     */
    private VideoPlayConfig videoResource;

    public CoursePlayCtrlPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCtrl = (ImageButton) findViewById(R.id.btn_video_ctrl);
        mBtnCtrl.setOnClickListener(this);
        setCtrl();
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                // Keyed by the config class's simple name, the same key isExperienceEnd reads.
                videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Once the viewing limit is reached the button does nothing in any state.
        if (isExperienceEnd()) {
            return;
        }
        VideoState videoState = getVideoPlayer().getVideoState();
        if (videoState == null) {
            return;
        }
        // Preparing is grouped with Playing so a tap during start-up also pauses; states not
        // listed are ignored.
        switch (videoState) {
            case Preparing:
            case Playing:
                pause();
                break;
            case Pause:
                play();
                break;
            case Finish:
                replayVideo();
                break;
            default:
                break;

        }
    }

    private void replayVideo() {
        Video video = getVideo();
        // 接近视频结尾时从头重播
        if (video.getLength() - video.getLastPosition() <= 1000) {
            replay(0);
        } else {
            replay(video.getLastPosition());
        }
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoReplay(videoResource.courseId, videoResource.activityId, videoResource.videoId);
        }
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        hide();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        show();
        setCtrl();
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoPause(videoResource.courseId, videoResource.activityId, videoResource.videoId);
        }
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        hide();
        if (videoResource != null) {
            VideoAnalyticsUtil.courseVideoPlay(videoResource.courseId, videoResource.activityId, videoResource.videoId);
        }
    }

    @Override
    public void onVideoLoading(float v) {
        super.onVideoLoading(v);
        hide();
    }

    @Override
    public void onVideoSeek(long i) {
        super.onVideoSeek(i);
        hide();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        hide();
    }

    /**
     * Does nothing unless button, player, state and context all exist, and only Pause and Finish
     * change the icon; other states keep the previous one.
     */
    private void setCtrl(){
        if(mBtnCtrl != null && getVideoPlayer() != null &&
                getVideoPlayer().getVideoState() != null && getContext() !=null){
            switch (getVideoPlayer().getVideoState()){
                case Pause:
                    mBtnCtrl.setImageResource(R.drawable.e_course_v5_ic_video_play);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.plt_vd_continue_play));  //视频——继续播放
                    break;
                case Finish:
                    mBtnCtrl.setImageResource(R.drawable.e_course_v5_ic_video_replay_selector);
                    mBtnCtrl.setContentDescription(AppContextUtil.getString(R.string.e_course_v5_vd_replay));  //视频——重播

                    String nextResId = getVideoPlayConfig() == null ? "" : getVideoPlayConfig().activitySetId;
                    if (NextResUtil.getInstance().isEnable(nextResId)) {
                        // When FastClickUtils reports a fast click the method returns before
                        // building a dialog.
                        if (FastClickUtils.isFastClick()) {
                            return;
                        }

                        AutoNextResDialog autoNextResDialog = AutoNextResDialog.newInstance(nextResId);
                        autoNextResDialog.init(true, new IAutoNextListener() {
                            @Override
                            public void onClickReplay() {
                                // Replay from the dialog goes through the same near-end rule and
                                // analytics as the button.
                                replayVideo();
                            }

                            @Override
                            public void onClickContinue() {

                            }
                        });
                        // The dialog needs a support FragmentManager, so it is only shown when the
                        // host activity is a FragmentActivity.
                        if (getActivity() instanceof FragmentActivity) {
                            autoNextResDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "AutoNextResDialog");
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads the config from the arguments afresh rather than from videoResource, so it also works
     * before content loading completes. maxExperience is scaled by 1000 before comparison with
     * getTime; a value of zero or below means no limit. Example: maxExperience 30 gives 30000, and
     * getTime 30000 counts as ended.
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                VideoPlayConfig VideoPlayConfig = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
                long time = getTime();
                if (VideoPlayConfig != null && VideoPlayConfig.maxExperience > 0) {
                    if (time >= VideoPlayConfig.maxExperience * 1000) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onTryPlay(Video video, long currentPos, boolean hasTrail) {
        // Without a trial and with autoplay off, playback does not start by itself, so the button
        // is shown with the icon for the current state.
        if (!hasTrail && !SettingCacheHelper.isAutoPlay()) {
            show();
            setCtrl();
        }
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long position) {
        return false;
    }
}
