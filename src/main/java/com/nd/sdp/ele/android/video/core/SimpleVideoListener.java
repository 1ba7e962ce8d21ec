/*
 * Gives every OnVideoListener callback a default that only writes a debug log line, so subclasses
 * override just the events they need. The boolean before-hooks all return false here.
 */
package com.nd.sdp.ele.android.video.core;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 简单的监听器实现类
 *
 */
public abstract class SimpleVideoListener implements OnVideoListener {

    /**
     * Logs and returns false, the same answer given by onBeforeVideoPlayStart, onBeforeVideoSeek
     * and onBeforeVideoPause.
     */
    @Override
    public boolean onBeforeVideoPlay(Video video, long currentPosition) {
        Logger.debug(this, "onBeforeVideoPlay");
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long currentPosition) {
        Logger.debug(this, "onAfterVideoPlay");
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
        Logger.debug(this, "onVideoPrepare");
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        Logger.debug(this, "onBeforeVideoPlayStart");
        return false;
    }

    /**
     * Receives a loading percent, unlike onVideoLoadingRate, which receives a speed value; both
     * are only logged here.
     */
    @Override
    public void onVideoLoading(float percent) {
        Logger.debug(this, "onVideoLoading");
    }

    @Override
    public void onVideoLoadingRate(float speed) {
        Logger.debug(this, "onVideoLoadingRate");
    }

    @Override
    public boolean onBeforeVideoSeek(long seekPosition) {
        Logger.debug(this, "onBeforeVideoSeek");
        return false;
    }

    @Override
    public void onVideoSeek(long seekPosition) {
        Logger.debug(this, "onVideoSeek");
    }

    /**
     * Gets no position argument, so a subclass that needs the new position must get it some other
     * way.
     */
    @Override
    public void onVideoPositionChanged() {
        Logger.debug(this, "onVideoPositionChanged");
    }

    @Override
    public boolean onBeforeVideoPause() {
        Logger.debug(this, "onBeforeVideoPause");
        return false;
    }

    @Override
    public void onVideoPause() {
        Logger.debug(this, "onVideoPause");
    }

    /**
     * Playback errors are only logged at debug level by default, so a subclass must override this
     * to react to a failure.
     */
    @Override
    public void onPlayError(VideoState videoState, ErrorInfo error) {
        Logger.debug(this, "onPlayError");
    }

    /**
     * Stop is only logged by default; any cleanup on stop is left to subclasses.
     */
    @Override
    public void onVideoPlayerStop() {
        Logger.debug(this, "onVideoPlayerStop");
    }
}
