/*
 * Shows either the video surface or an animated audio background in the course player, depending
 * on whether the current track has video. onCreated finds the views, binds the video view to the
 * engine when one exists, and keeps the background's AnimationDrawable. When playback starts, the
 * track state is read on an IO thread. On the main thread the matching view is then shown, the
 * flag is cached in SettingCacheHelper and posted on the "videoTypeNotify" event, and the engine
 * is told whether to play as audio. The background animation starts at play start for tracks
 * without video, and stops on pause, finish and unload.
 */
package com.nd.sdp.android.efv.plugin;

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
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.plugin.helper.SettingCacheHelper;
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

public class CourseContentPlugin extends PlayModePlugin implements OnFullScreenListener {

    private ViewGroup mParentView;
    private VideoView mVideoView;
    private ImageView mIvAudioBg;
    private AnimationDrawable bgAnimation;

    public CourseContentPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Later callbacks use mVideoView and mIvAudioBg without null checks, so they rely on
        // onCreated having run first.
        mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);
        mVideoView = (VideoView) findViewById(R.id.vv_video);
        // Places the video surface above the window contents so it is not hidden behind other
        // views.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        // With no player or engine yet, the view stays unbound to any engine.
        if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null) {
            getVideoPlayer().getVideoEngine().onBindView(mVideoView, mParentView);
        }
        mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);
        // The cast requires the background image's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        bgAnimation = (AnimationDrawable) mIvAudioBg.getDrawable();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();

        // The try only guards building and subscribing; errors raised inside the pipeline go to
        // Throwable::printStackTrace instead.
        try {
            //是否是纯音频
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
                        // CourseOnlyAudioPlugin listens for this same event name to decide whether
                        // its switch button is shown.
                        SettingCacheHelper.setIsContainVideo(containVideo);
                        EventBus.postEvent("com.nd.ele.android.lesson.videoTypeNotify", containVideo);
                        // The engine is put in audio mode exactly when the track has no video.
                        getVideoPlayer().getVideoEngine().setAudio(!containVideo);
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs at once on the calling thread, without waiting for the async result above, and
        // queries the track state again itself.
        if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null) {
            if (null != bgAnimation && !bgAnimation.isRunning()
                    && !TrackState.containVideo(getVideoPlayer().getVideoEngine().getTrackState())) {
                // When isInk returns true the background stays static.
                if(!InkDisplayUtil.isInk()){
                    bgAnimation.start();
                }
            }
        }


    }

    /**
     * Swaps visibility so only the audio background shows.
     */
    private void showDefaultBackground() {
        mIvAudioBg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();

        // stop is called only while the animation runs; the same guard is used on pause and
        // finish.
        if (null != bgAnimation && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onBeforeFullScreen(boolean applyFullScreen) {

    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (null != bgAnimation && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoModeChange() {

    }

    @Override
    public void onAudioModeChange() {

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }

    @Override
    public void onVideoFinish(VideoState finishState) {
        super.onVideoFinish(finishState);
        if (null != bgAnimation && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }

        // announceForAccessibility exists from API 16 (Jelly Bean), so older devices skip the
        // spoken "finished" notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mVideoView.announceForAccessibility(AppContextUtil.getString(R.string.efv_video_play_finished));
        }
    }


}
