/*
 * Extends SimpleVideoPlayer for offline playback: any full-screen toggle pauses and stops the
 * player and closes the container instead of changing mode. stop() asks the current player to
 * finish rather than calling stopAndEncrypt itself. The delegate's finish callback is where
 * stopAndEncrypt and the container's finish run. initVideoPlayer first stops any existing player,
 * then builds a new one and registers a listener that clears mVideoPlayer when the plugin
 * application stops. It then sets the cover URL and scale and starts the player.
 */
package com.nd.hy.android.lesson.core.player.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;

public class OfflineVideoPlayer extends SimpleVideoPlayer {

    public OfflineVideoPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, String videoResource) {
        super(delegate, coursePlayer, videoResource);
    }

    @Override
    public void stop() {
        // The field may be null before start() or after onApplicationStop cleared it.
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
        }
    }

    @Override
    protected void initVideoPlayer() {
        // Stops the previous player before the field is overwritten, so the old instance is not
        // left running.
        stop();
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new VideoDelegate<ICoursePlayerContainer>(mDelegate) {


                    @Override
                    public Context getContext() {
                        return mDelegate.getActivity();
                    }

                    @Override
                    public boolean isFullScreen() {
                        return mDelegate.isFullScreen();
                    }

                    @Override
                    public void setFullScreen(boolean isFullScreen) {
                        // The isFullScreen argument is ignored: entering or leaving full screen
                        // both end playback and finish the container.
                        mVideoPlayer.pause();
                        mVideoPlayer.stop();
                        if (mDelegate != null) {//对外部事件回调
                            mDelegate.finish();
                        }

                    }

                    @Override
                    public FragmentManager getFragmentManager() {
                        return mDelegate.getSupportFragmentManager();
                    }

                    @Override
                    public void finish(VideoPlayer player) {
                        stopAndEncrypt(player);
                        if (mDelegate != null) {
                            mDelegate.finish();
                        }
                    }
                })
                .setContainerId(mCoursePlayer.getId())
                .setConfiguration(mVideoConfiguration)
                .build();

        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {

            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
                // Clearing the field lets stop() and later calls see that no player is running.
                mVideoPlayer = null;
            }
        });
        // Unlike SimpleVideoPlayer.initVideoPlayer, no cover view is set here.
        mVideoPlayer.setCoverUrl(getCoverUrl());
        mVideoPlayer.setScale(getScaleType());
        mVideoPlayer.start();
    }

}
