/*
 * Hosts the video surface and an audio-only background image, and binds the surface to the
 * player's engine when created. On every play start it reads the engine's track state off the main
 * thread, then on the main thread shows either the video view or the background. It also caches
 * whether the track has video, posts "videoTypeNotify" for the audio switch plugin, and puts the
 * engine in audio mode when there is no video. The background animation starts on play for
 * audio-only tracks unless the config marks the background static, and stops on pause, finish and
 * unload.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.plugins.helper.SettingCacheHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频内容插件
 */

public class CourseContentPlugin extends PlayModePlugin implements OnFullScreenListener{

    private VideoView mVideoView;
    private ImageView mIvAudioBg;
    private AnimationDrawable bgAnimation;
    private ViewGroup mParentView;
    public CourseContentPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);
        mVideoView = (VideoView) findViewById(R.id.vv_video);
        // Places the video surface above the window content.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        // If the player or engine does not exist yet at creation, the surface is not bound here.
        if(null != getVideoPlayer() && getVideoPlayer().getVideoEngine() != null) {
            AbsVideoEngine videoEngne = getVideoPlayer().getVideoEngine();
            videoEngne.onBindView(mVideoView, mParentView);
        }

        mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);
        // The layout's background image drawable is cast to AnimationDrawable; the later start and
        // stop calls check it for null.
        bgAnimation = (AnimationDrawable)mIvAudioBg.getDrawable();
    }


    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onVideoModeChange() {
    }

    @Override
    public void onAudioModeChange() {
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        //音轨不含视频时显示默认背景
        try {
            // subscribeOn applies to the whole upstream, so both maps run on the IO thread, and
            // observeOn moves the view changes to the main thread. Errors in the chain are
            // printed, and the try block catches anything thrown while building it.
            Observable.just(null)
                    .map(o -> getVideoPlayer().getVideoEngine().getTrackState())
                    .subscribeOn(Schedulers.io())
                    .map(TrackState::containVideo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(containVideo -> {
                        if (!containVideo) {
                           showDefaultBackground();
                        } else {
                           mIvAudioBg.setVisibility(View.GONE);
                           mVideoView.setVisibility(View.VISIBLE);
                        }
                        // CourseAudioSwitchPlugin reads this cache in onCreated to decide whether
                        // to hide its button.
                        SettingCacheHelper.setIsContainVideo(containVideo);
                        EventBus.postEvent("com.nd.ele.android.lesson.videoTypeNotify", containVideo);
                        // The audio flag is the inverse of containVideo: a track without video
                        // puts the engine in audio mode.
                        getVideoPlayer().getVideoEngine().setAudio(!containVideo);
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the caller thread right after the chain above is scheduled, reading the track
        // state directly. The animation can therefore start before the visibility update arrives:
        // an audio-only track with the animation stopped and a non-static config starts it.
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            AbsVideoEngine videoEngine = videoPlayer.getVideoEngine();
            if (videoEngine != null) {
                if (bgAnimation != null && !bgAnimation.isRunning() && !TrackState.containVideo(videoEngine.getTrackState())) {
                    if(!CourseNewSdpConfig.INSTANCE.isAudioBgStatic()){
                        bgAnimation.start();
                    }
                }
            }
        }
    }

    private void showDefaultBackground() {
        mIvAudioBg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
    }


    @Override
    public void onUnLoad() {
        super.onUnLoad();
        // Unload stops the animation, as pause and finish do.
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoFinish(VideoState state) {
        super.onVideoFinish(state);
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // announceForAccessibility exists only from API 16 (Jelly Bean), hence the version
            // check.
            mVideoView.announceForAccessibility(AppContextUtil.getString(R.string.e_lesson_video_play_finished));
        }
    }


    @Override
    public void onBeforeFullScreen(boolean isLandscape) {

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }
}
