/*
 * Sets up the player's main content area and switches it between showing video and showing an
 * audio-only background. When the plugin is created it looks up the parent layout, the video
 * surface and the background image, and passes the surface and parent to the player's video
 * engine. When playback starts it reads the engine's track state off the main thread. Back on the
 * main thread it shows either the video view or the background, animates the background unless it
 * is static, and tells the engine whether to play audio only. Unload, finish and pause each stop
 * that animation before deferring to the superclass.
 */
package com.nd.sdp.ele.android.video.plugins.entry;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 播放器主页面插件
 *
 */
public class ContentPlugin extends VideoPlugin implements OnFullScreenListener {
    private VideoView mVideoView;
    private ViewGroup mParentView;
    private ImageView mIvAudioBg;
    private AnimationDrawable mAnimationDrawable;

    /**
     * constructor
     *
     * @param context pluginContext
     * @param entry pluginEntry
     */
    public ContentPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);
        mVideoView = (VideoView) findViewById(R.id.vv_video);
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        // The view is bound only when both the player and its engine exist; otherwise the engine
        // is left without a view.
        if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null) {
            getVideoPlayer().getVideoEngine().onBindView(mVideoView, mParentView);
        }
        // onVideoPlayStart uses this image without a null check, so onCreated must run before
        // playback starts.
        mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        try {
            // defer delays reading the track state until subscription, so the read happens on the
            // IO thread.
            Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    return Observable
                            .just(TrackState.containVideo(getVideoPlayer().getVideoEngine().getTrackState()));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean containVideo) {
                    // With no video track, for example an audio-only stream, the background
                    // replaces the video view and setAudio receives true.
                    if (!containVideo) {
                        showDefaultBackground();
                        if (!isAudioBgStatic()) {
                            startAnimation();
                        }
                    } else {
                        stopAnimation();
                        mIvAudioBg.setVisibility(View.GONE);
                        mVideoView.setVisibility(View.VISIBLE);
                    }
                    //if audio only,enable audio track
                    getVideoPlayer().getVideoEngine().setAudio(!containVideo);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });

        } catch (Exception e) {

        }
    }

    private void showDefaultBackground() {
        mIvAudioBg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
    }

    /**
     * The image's drawable is cast to AnimationDrawable and cached on the first call; if the image
     * has none, the cache stays null and the lookup is retried on the next call.
     */
    private void startAnimation() {
        if (mAnimationDrawable == null && mIvAudioBg != null) {
            mAnimationDrawable = (AnimationDrawable) mIvAudioBg.getDrawable();
        }
        // The isRunning check keeps a running animation from being restarted.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * Subclasses return true to keep the background still; it is still shown for audio-only
     * playback.
     */
    protected boolean isAudioBgStatic() {
        return false;
    }

    @Override
    public void onUnLoad() {
        stopAnimation();
        super.onUnLoad();
    }

    @Override
    public void onVideoFinish(VideoState state) {
        stopAnimation();
        super.onVideoFinish(state);
    }

    @Override
    public void onVideoPause() {
        stopAnimation();
        super.onVideoPause();
    }

    @Override
    public void onBeforeFullScreen(boolean fullScreen) {

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }

}
