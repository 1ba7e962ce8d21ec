/*
 * Hosts the course video surface and swaps it for an animated audio background when the playing
 * stream has no video track. onCreated binds the engine to the video view and keeps the background
 * image and its frame animation. onVideoPlayStart checks the track state, toggles the two views,
 * stores the result in SettingCacheHelper and broadcasts it on the event bus so other plugins can
 * react. Pause, finish and unload stop the animation, and finish also speaks a completion message
 * for accessibility.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.plugin.helper.SettingCacheHelper;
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
 * 课件视频播放器
 *
 */
public class CourseContentPlugin extends PlayModePlugin implements OnFullScreenListener {

    private ViewGroup mParentView;
    private VideoView mVideoView;
    private AnimationDrawable bgAnimation; // 纯音频播放时的背景动画
    private ImageView mIvAudioBg; // 纯音频播放时的背景

    public CourseContentPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);
        mVideoView = (VideoView) findViewById(R.id.vv_video);
        // These calls raise the video surface's layering so it draws over the window's own content
        // instead of behind it.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        // The engine is only bound when both player and engine exist; otherwise this method leaves
        // the view unbound.
        if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null) {
            getVideoPlayer().getVideoEngine().onBindView(mVideoView, mParentView);
        }

        mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);
        // The cast assumes the image's drawable is an AnimationDrawable; every later use checks
        // the field for null first.
        bgAnimation = (AnimationDrawable) mIvAudioBg.getDrawable();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onBeforeFullScreen(boolean bFull) {

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        try {
            // subscribeOn moves the track-state lookup and the containVideo mapping onto an IO
            // thread, and observeOn brings the view changes back to the main thread, since views
            // may only be touched there. Errors inside the chain are printed rather than thrown;
            // the surrounding catch only covers failures while building or subscribing to the
            // chain.
            Observable.just(null)
                    .map( o-> getVideoPlayer().getVideoEngine().getTrackState())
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
                        // Cached so that code outside this plugin can read whether the current
                        // stream carries video.
                        SettingCacheHelper.setIsContainVideo(containVideo);
                        //  发送是否存在视频，通知背景是否显示
                        EventBus.postEvent("com.nd.ele.android.lesson.videoTypeNotify", containVideo);
                        //  纯音频流时切换为音频播放
                        getVideoPlayer().getVideoEngine().setAudio(!containVideo);
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            AbsVideoEngine videoEngine = videoPlayer.getVideoEngine();
            if (videoEngine != null) {
                // This check runs right after subscribing, on the calling thread, and reads the
                // track state again instead of waiting for the background result. The animation
                // starts only for an audio-only stream, when it is not already running and the
                // device is not an ink display.
                if (bgAnimation != null && !bgAnimation.isRunning()
                        && !TrackState.containVideo(videoEngine.getTrackState())
                        && !InkDisplayUtil.isInk()) {//没有视频轨道且动画未运行时启动背景动画
                    bgAnimation.start();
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
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (bgAnimation != null && bgAnimation.isRunning()) {//处于暂停状态就停止动画播放
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        if (bgAnimation != null && bgAnimation.isRunning()) {//播放结束就停止动画播放
            bgAnimation.stop();
        }

        // announceForAccessibility exists only from API 16, so older devices skip the spoken
        // message.
        if (Build.VERSION.SDK_INT >= 16)
            mVideoView.announceForAccessibility(AppContextUtil.getString(R.string.e_course_v5_vd_play_finished));
    }

    @Override
    public void onVideoModeChange() {

    }

    @Override
    public void onAudioModeChange() {

    }
}
