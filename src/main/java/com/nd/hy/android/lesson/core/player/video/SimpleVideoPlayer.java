/*
 * Wraps the plugin VideoPlayer as an AbsPlayer for the course player. The constructor builds one
 * configuration from the plugin path. start() hides the cover view, then builds a new player in
 * the course player's container and starts it. open() hands the player a VideoContentProvider. The
 * delegate passes context, fragment manager and full-screen state through to the container; on
 * finish it stops playback, encodes local files again and notifies the container. mVideoPlayer is
 * shared with subclasses and cleared when the plugin application stops, so open() and
 * setArguments() need a running player from start().
 */
package com.nd.hy.android.lesson.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.player.FileCryptHelper;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.base.AbsPlayer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.List;

public class SimpleVideoPlayer extends AbsPlayer {


    /**
     * Null until initVideoPlayer runs, and again after the plugin application stops.
     */
    protected VideoPlayer mVideoPlayer;

    /**
     * When null, getScaleType falls back to FitOriginal.
     */
    protected ScaleType mScaleType;

    public static final String VIDEO_DEFAULT_PLUGIN = "plt_vd_doc_and_exercise.xml";

    protected VideoConfiguration mVideoConfiguration;

    public SimpleVideoPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, String videoResource) {
        super(delegate, coursePlayer);
        // The videoResource argument is used as the plugin path; this one configuration is reused
        // by every player that initVideoPlayer builds.
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setPluginPath(videoResource)
                .build();
    }

    @Override
    public void start() {
        // mCoverView comes from AbsPlayer and may be null.
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
        initVideoPlayer();
    }

    @Override
    public void stop() {
        stopAndEncrypt(mVideoPlayer);
    }

    @Override
    public void open(ResourceProvider resourceProvider) {
        // The provider uses the running player's own app id and context plus mUserId from
        // AbsPlayer.
        mVideoPlayer.open(new VideoContentProvider(mVideoPlayer, mVideoPlayer.getAppId(), mUserId, mVideoPlayer.getContext(), resourceProvider));
    }

    @Override
    public void setArguments(Bundle bundle) {
        mVideoPlayer.setArguments(bundle);
    }

    protected void initVideoPlayer() {
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new VideoDelegate<ICoursePlayerContainer>(mDelegate) {
                    @Override
                    public void finish(VideoPlayer videoPlayer) {
                        stopAndEncrypt(videoPlayer);
                        if (mDelegate != null) {//对外部事件回调
                            mDelegate.finish();
                        }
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
                    public void setFullScreen(boolean isFullScreen) {
                        // The learning progress is refreshed only when leaving full screen, and
                        // before the container switches mode.
                        if (!isFullScreen) {
                            MethodBridgeUtil.refreshAfterProgress(true); //退出全屏时更新学习进度
                        }
                        mDelegate.setFullScreen(isFullScreen);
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
                // Clearing the field marks that no player is running.
                mVideoPlayer = null;
            }
        });
        mVideoPlayer.setCoverUrl(getCoverUrl());
        mVideoPlayer.setCoverView(getCoverView());
        mVideoPlayer.setScale(getScaleType());
        mVideoPlayer.start();
    }

    /**
     * Does nothing for a null player. Otherwise it pauses, then stops, then encodes each video
     * flagged IS_LOCAL_FILE. OfflineVideoResourceGetter sets that flag on the local files it
     * decoded before playback.
     */
    protected void stopAndEncrypt(VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.stop();
            List<Video> videos = videoPlayer.getVideoList();
            if (videos != null) {
                for (com.nd.sdp.ele.android.video.core.model.Video video : videos) {
                    if (video.getBoolean(OfflineVideoResourceGetter.IS_LOCAL_FILE)) {
                        FileCryptHelper.encode(video.getVideoUrl());
                    }
                }
            }
        }
    }

    /**
     * The scale is read only when a player is built, so setScaleType affects only the next
     * initVideoPlayer.
     */
    public ScaleType getScaleType() {
        if (mScaleType != null) {
            return mScaleType;
        }
        return ScaleType.FitOriginal;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }


}
