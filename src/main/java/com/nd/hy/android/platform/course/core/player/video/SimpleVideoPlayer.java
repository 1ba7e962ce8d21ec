/*
 * Adapts a VideoPlayer to the course player lifecycle. start builds and starts a fresh VideoPlayer
 * inside the course player's container. open then records the course and resource identity,
 * applies the tenant's background-play setting and hands a VideoContentProvider to that player.
 * stop, or the player's own finish callback, pauses and stops it and re-encodes its local files.
 * Because open and setArguments dereference mVideoPlayer without a check, start must run first,
 * and the stop listener clears the field once the player stops.
 */
package com.nd.hy.android.platform.course.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.utils.CheckPositionConfig;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseTenantConfig;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.List;

/**
 * VideoPlayer类型播放器
 */
public class SimpleVideoPlayer extends AbsPlayer {

    private String         mCourseId;
    private String         mTitle;
    private String         mResourceId;
    private String         mResourceName;
    protected ScaleType    mScaleType;
    protected VideoPlayer mVideoPlayer;
    protected VideoConfiguration mVideoConfiguration;
    public static final String VIDEO_DEFAULT_PLUGIN = "plt_vd_doc_and_exercise.xml";

    public SimpleVideoPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, String videoPlugin) {
        super(delegate, coursePlayer);
        // The configuration is built once here and reused by every VideoPlayer that
        // initVideoPlayer creates, so the plugin path cannot change between starts.
        mVideoConfiguration = new VideoConfiguration.Builder().setPluginPath(videoPlugin).build();
    }

    @Override public void start() {
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
        // Each call builds a brand-new VideoPlayer and replaces the field.
        initVideoPlayer();
    }

    @Override public void stop() {
        stopAndEncrypt(mVideoPlayer);
    }

    @Override public void open(ResourceProvider provider) {
        PlatformCourseInfo platformCourseInfo = provider.getPlatformCourseInfo();
        if (platformCourseInfo != null) {
            this.mCourseId = platformCourseInfo.getCourseId();
            this.mTitle = platformCourseInfo.getTitle();
        }
        PlatformResource platformResource = provider.getPlatformResource();
        if (platformResource != null) {
            this.mResourceId = platformResource.getResourceId();
            this.mResourceName = platformResource.getTitle();

        }

        // This reads mCourseId, so the course info has to be copied first. If the provider had no
        // course info, the value from an earlier open, or null, is used instead.
        initVideoConfig(this.mCourseId);
        // The content provider keeps the player only through a weak reference, and takes the app
        // id and context from the player.
        mVideoPlayer.open(new VideoContentProvider(mVideoPlayer, mVideoPlayer.getAppId(), mUserId,mVideoPlayer.getContext(),provider));
    }

    @Override public void setFullScreen(boolean fullScreen) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setFullScreen(fullScreen);
        }
    }

    @Override public void setArguments(Bundle args) {
        // Unlike setFullScreen there is no null check, so this may only be called between start
        // and the player stopping.
        this.mVideoPlayer.setArguments(args);
    }

    /**
     * The assignment sits inside parentheses so that the listener call can chain onto the newly
     * built player. The delegate routes full-screen state, the fragment manager and the context to
     * the container.
     */
    protected void initVideoPlayer() {
        (mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new VideoDelegate<ICoursePlayerContainer>(mDelegate) {

                    @Override public void setFullScreen(boolean isFullScreen) {
                        if (isFullScreen) {
                            // The analytics event fires only when entering full screen, and uses
                            // the ids recorded by the most recent open.
                            CourseMobileLearningPlatformAnalyticsUtil.fullScreenPlayClick(
                                    SimpleVideoPlayer.this.mCourseId, SimpleVideoPlayer.this.mTitle,
                                    SimpleVideoPlayer.this.mResourceId, SimpleVideoPlayer.this.mResourceName);
                        }
                        mDelegate.setFullScreen(isFullScreen);
                    }

                    @Override public FragmentManager getFragmentManager() {
                        return mDelegate.getSupportFragmentManager();
                    }

                    @Override public Context getContext() {
                        return mDelegate.getActivity();
                    }

                    @Override public boolean isFullScreen() {
                        return mDelegate.isFullScreen();
                    }

                    @Override public void finish(VideoPlayer videoPlayer) {
                        // The player passed to finish is encoded and stopped before the container
                        // is asked to finish.
                        stopAndEncrypt(videoPlayer);
                        if (mDelegate != null) {
                            mDelegate.finish();
                        }
                    }
                })
                .setContainerId(mCoursePlayer.getId())
                .setConfiguration(mVideoConfiguration)
                .build())
                .setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {

                    @Override public void onApplicationStart(VideoPlayer application) {
                    }

                    @Override public void onApplicationStop(VideoPlayer application) {
                        // After this, setFullScreen does nothing and stop skips encoding, while
                        // open and setArguments would throw until start runs again.
                        mVideoPlayer = null;
                    }
                });
        // The cover, scale and check-position flag must be set before start, because the player
        // reads them when it starts.
        mVideoPlayer.setCoverUrl(getCoverUrl());
        mVideoPlayer.setCoverView(getCoverView());
        mVideoPlayer.setScale(getScaleType());
        mVideoPlayer.setCheckPosition(CheckPositionConfig.getInstance().isCheckPosition());
        mVideoPlayer.start();
    }

    /**
     * A null player is ignored. Otherwise the player is paused and stopped before its list is
     * walked. Each video flagged isLocalFile has its URL passed to FileCryptHelper.encode.
     */
    protected void stopAndEncrypt(VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.stop();
            List<Video> videoList = videoPlayer.getVideoList();
            if (videoList != null) {
                for (Video video : videoList) {
                    if (video.getBoolean("isLocalFile")) {
                        FileCryptHelper.encode(video.getVideoUrl());
                    }
                }
            }
        }
    }

    public ScaleType getScaleType() {
        if (this.mScaleType != null) {
            return mScaleType;
        }
        // When no scale has been set, FitOriginal is used. The value is read only in
        // initVideoPlayer, so setScaleType affects a player only if it is called before start.
        return ScaleType.FitOriginal;
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    private void initVideoConfig(String courseId) {
        // A single tenant flag, looked up by course id, drives both video and audio background
        // play.
        boolean backgroundPlay = CourseTenantConfig.get(courseId).isVideoBgPlay();
        mVideoPlayer.setVideoBgPlay(backgroundPlay);
        mVideoPlayer.setAudioBgPlay(backgroundPlay);
    }
}
