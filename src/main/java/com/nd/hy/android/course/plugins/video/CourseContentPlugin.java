/*
 * Drives an animated background for audio-only playback and announces the end of playback for
 * accessibility. onCreated looks up the background image's AnimationDrawable and the video view.
 * onVideoPlayStart checks the engine's track state on an IO thread and, if there is no video
 * track, starts the animation on the main thread. Pause, finish and unload stop a running
 * animation, and onAppDestroy clears the subscriptions that each play start adds.
 */
package com.nd.hy.android.course.plugins.video;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.sdp.ele.android.video.plugins.entry.ContentPlugin;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CourseContentPlugin extends ContentPlugin {

    private AnimationDrawable bgAnimation;

    private CompositeSubscription mSubscriptions;
    private VideoView mVideoView;

    public CourseContentPlugin( PluginContext mPluginContext, PluginEntry mPluginEntry ) {
        super( mPluginContext, mPluginEntry );
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mSubscriptions = new CompositeSubscription();
        // The cast assumes the background image holds an AnimationDrawable; it is cached so later
        // callbacks start and stop the same animation.
        bgAnimation = ( AnimationDrawable ) ( ( ImageView ) findViewById( R.id.iv_audio_background ) ).getDrawable();
        mVideoView = (VideoView)findViewById( R.id.vv_video );
    }


    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();

        // Deferred so the player and engine are read when the subscription runs on the IO
        // scheduler, not when the observable is built; the result comes back on the main thread,
        // where the drawable is touched.
        Subscription subscription = Observable.defer( new Func0< Observable< Boolean > >() {

            @Override
            public Observable< Boolean > call() {
                VideoPlayer videoPlayer = getVideoPlayer();

                if( videoPlayer != null ) {
                    AbsVideoEngine videoEngine = videoPlayer.getVideoEngine();

                    // Emits true only when an engine exists and its track state contains no video,
                    // i.e. the media is audio only; a missing player or engine yields false.
                    if( videoEngine != null
                        && ! TrackState.containVideo( videoEngine.getTrackState() ) ) {
                        return Observable.just( true );
                    }
                }

                return Observable.just( false );
            }
        } ).subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() ).subscribe( new Action1< Boolean >() {

            @Override
            public void call( Boolean canAnimate ) {

                if( canAnimate ) {

                    // The isRunning check keeps repeated play starts from restarting an animation
                    // already in progress.
                    if( bgAnimation != null && ! bgAnimation.isRunning() ) {
                        bgAnimation.start();
                    }
                }
            }

        } );

        // Each play start adds one subscription, held until onAppDestroy clears them.
        mSubscriptions.add( subscription );
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();

        if( bgAnimation != null && bgAnimation.isRunning() ) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();

        if( bgAnimation != null && bgAnimation.isRunning() ) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoFinish( VideoState lastState ) {
        super.onVideoFinish( lastState );

        if( bgAnimation != null && bgAnimation.isRunning() ) {
            bgAnimation.stop();
        }

        // announceForAccessibility exists only from API 16 (Jelly Bean), so older devices skip the
        // spoken notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            //通知用户视频播放完毕
            mVideoView.announceForAccessibility(AppContextUtil.getString(R.string.ele_course_video_play_finished));
        }
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();

        // Nulling the field after clearing makes a second destroy call do nothing.
        if( mSubscriptions != null ) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }
}
