/*
 * Offline variant of SimpleVideoPlayer whose VideoPlayer delegate ties the player's lifetime to
 * the ICoursePlayerContainer: a full-screen request or a player finish closes the container, and
 * finishing first runs stopAndEncrypt. initVideoPlayer finishes any previous player, then builds
 * and starts a new one in the CoursePlayer's container view. A stop listener clears mVideoPlayer
 * so that later stop calls do nothing.
 */
package com.nd.hy.android.platform.course.core.player.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.utils.CheckPositionConfig;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;

/**
 * 离线播放器
 */

public class OfflineVideoPlayer extends SimpleVideoPlayer {

    public OfflineVideoPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, String appId) {
        super(delegate, coursePlayer, appId);
    }

    @Override
    public void stop() {
        // The null check matters: the stop listener sets mVideoPlayer to null, and initVideoPlayer
        // calls stop before the first player exists.
        if (mVideoPlayer != null) {
            mVideoPlayer.finish();
        }
    }

    @Override
    protected void initVideoPlayer() {
        stop();
        mVideoPlayer = new VideoPlayer.Builder().setAppDelegate(new VideoDelegate<ICoursePlayerContainer>(mDelegate) {
            @Override
            public void setFullScreen(boolean isFullScreen) {
                mVideoPlayer.pause();
                mVideoPlayer.stop();
                if (mDelegate != null)
                    mDelegate.finish();
            }

            @Override
            public FragmentManager getFragmentManager() {
                return mDelegate.getSupportFragmentManager();
            }

            @Override
            public Context getContext() {
                return mDelegate.getActivity();
            }

            @Override
            public boolean isFullScreen() {
                return mDelegate.isFullScreen();
            }

            @Override
            public void finish(VideoPlayer videoPlayer) {
                // Runs stopAndEncrypt on the finishing player before the container is closed.
                stopAndEncrypt(videoPlayer);

                if (mDelegate != null) mDelegate.finish();
            }
        }).setContainerId(mCoursePlayer.getId())
                .setConfiguration(mVideoConfiguration)
                .build();
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {

            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
                // Clearing the reference lets stop() and the next initVideoPlayer skip finishing a
                // player that has already stopped.
                mVideoPlayer = null;
            }
        });

        mVideoPlayer.setCoverUrl(getCoverUrl());
        mVideoPlayer.setScale(getScaleType());
        mVideoPlayer.setCheckPosition(CheckPositionConfig.getInstance().isCheckPosition());
        // Cover, scale and the CheckPositionConfig flag are all set before start so that the first
        // playback uses them.
        mVideoPlayer.start();
    }

}
