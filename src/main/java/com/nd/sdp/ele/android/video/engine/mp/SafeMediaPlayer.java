/*
 * Adds a state-checked layer over the Android MediaPlayer, mirroring its lifecycle in one lazily
 * created MPState object. Each lifecycle call first asks MPState whether it is allowed, throws
 * IllegalStateException with a state description if not, and otherwise records a new state number.
 * The listener setters wrap the caller's listener so that prepared, completion and error callbacks
 * update MPState before forwarding, and every info callback marks playback as started. Position
 * and duration reads reach the framework only when MPState allows and otherwise return the last
 * cached value. setDisplay runs through the ANR transformer, and the speed methods go through
 * PlaybackParams when VideoSpeedUtil reports support.
 */
package com.nd.sdp.ele.android.video.engine.mp;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.nd.sdp.ele.android.video.common.log.MyLog;
import com.nd.sdp.ele.android.video.common.util.ThreadUtil;
import com.nd.sdp.ele.android.video.common.util.VideoSpeedUtil;
import com.nd.sdp.ele.android.video.engine.mp.util.AnrTransformerUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import rx.Observable;

/**
 * MediaPlayer & State Pattern
 */
public class SafeMediaPlayer extends MediaPlayer {

    /**
     * Every override below checks the MPState first and throws IllegalStateException when the call
     * is not allowed. The state is written before the framework call for reset, start,
     * pause, stop and release, and after it for prepare and setDataSource.
     */
    @Override
    public void reset() {
        if (!getMPState().enableReset()) {
            throw new IllegalStateException(getIllegalStateDesc("reset"));
        }

        getMPState().setCurrentState(0);
        super.reset();
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }

        // The write of 1 comes after the framework call, so if super.setDataSource throws, MPState
        // keeps its previous value and a retry is checked against that old state.
        super.setDataSource(context, uri);
        getMPState().setCurrentState(1);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> map)
            throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }

        super.setDataSource(context, uri, map);
        getMPState().setCurrentState(1);
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }
        super.setDataSource(path);
        getMPState().setCurrentState(1);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException,
            IllegalArgumentException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }
        super.setDataSource(fd);
        getMPState().setCurrentState(1);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }
        super.setDataSource(fd, offset, length);
        getMPState().setCurrentState(1);
    }

    @Override
    public void setDataSource(MediaDataSource dataSource) throws IllegalArgumentException, IllegalStateException {
        if (!getMPState().enableSetDataSource()) {
            throw new IllegalStateException(getIllegalStateDesc("setDataSource"));
        }
        super.setDataSource(dataSource);
        getMPState().setCurrentState(1);
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        if (!getMPState().enablePrepare()) {
            throw new IllegalStateException(getIllegalStateDesc("prepare"));
        }
        // The state is set to 3 after the blocking call returns, the same value the prepared
        // callback writes.
        super.prepare();
        getMPState().setCurrentState(3);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (!getMPState().enablePrepare()) {
            throw new IllegalStateException(getIllegalStateDesc("prepare"));
        }
        // The state stays at 2 until the wrapper from setOnPreparedListener writes 3; if no
        // prepared listener was ever set through this class, nothing here moves the state past 2.
        getMPState().setCurrentState(2);
        super.prepareAsync();

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The wrapper records 3 before forwarding, so the caller's listener already sees the
        // prepared state; a null listener still installs the wrapper, so tracking continues
        // without a caller callback.
        super.setOnPreparedListener(mp -> {
            getMPState().setCurrentState(3);
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        if (!getMPState().enableStart()) {
            throw new IllegalStateException(getIllegalStateDesc("start"));
        }
        getMPState().setCurrentState(4);
        super.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        if (!getMPState().enablePause()) {
            throw new IllegalStateException(getIllegalStateDesc("pause"));
        }
        getMPState().setCurrentState(5);
        super.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        if (!getMPState().enableStop()) {
            throw new IllegalStateException(getIllegalStateDesc("stop"));
        }
        getMPState().setCurrentState(6);
        super.stop();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Writes 7 before forwarding, and as with the prepared wrapper, passing null still keeps
        // the state tracking.
        super.setOnCompletionListener(mp -> {
            getMPState().setCurrentState(7);
            if (listener != null) {
                listener.onCompletion(mp);
            }
        });
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // With no listener, this returns false; under the MediaPlayer contract the completion
        // listener then runs, so the 9 written here is replaced by 7 if a completion wrapper is
        // installed.
        super.setOnErrorListener((mp, what, extra) -> {
            getMPState().setCurrentState(9);

            return listener != null && listener.onError(mp, what, extra);
        });
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Passed straight through, so buffering updates do not touch MPState.
        super.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        super.setOnInfoListener((mp, what, extra) -> {
            // Any info event, whatever its what code, sets the started-played flag; getInfo runs
            // first and has an empty body.
            getInfo(mp, what, extra);
            getMPState().setStartPlayed(true);
            return listener != null && listener.onInfo(mp, what, extra);
        });
    }

    private void getInfo(MediaPlayer mp, int what, int extra) {
    }

    /**
     * Releases resources associated with this MediaPlayer object.
     */
    @Override
    public void release() {
        if (!getMPState().enableRelease()) {
            throw new IllegalStateException(getIllegalStateDesc("release"));
        }
        getMPState().setCurrentState(8);
        super.release();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // seekTo checks MPState but leaves the current state unchanged.
        if (!getMPState().enableSeekTo()) {
            throw new IllegalStateException(getIllegalStateDesc("seekTo"));
        }
        super.seekTo(msec);
    }

    /**
     * Cache returned while MPState forbids position reads; it starts at 0 before any successful
     * read.
     */
    int currentPosition;

    int duration;

    @Override
    public int getCurrentPosition() {
        // When allowed, the framework value is stored both here and in MPState; for example, after
        // a read of 12000, a later call in a forbidding state still returns 12000.
        if (getMPState().enableGetCurrentPosition()) {
            System.out.println("Devilin getCurrentPosition isMainThread:" + ThreadUtil.isMain());
            currentPosition = super.getCurrentPosition();
            getMPState().setCurrentTime(currentPosition);
        }
        return currentPosition;
    }

    @Override
    public int getDuration() {
        // Same caching as getCurrentPosition: the last allowed duration, or 0 if none was read, is
        // returned otherwise.
        if (getMPState().enableGetDuration()) {
            System.out.println("Devilin getDuration isMainThread:" + ThreadUtil.isMain());
            duration = super.getDuration();
            getMPState().setTotalTime(duration);
        }

        return duration;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        MyLog.d("setDisplay:" + sh);
        // Unlike the lifecycle methods, a forbidden call just returns without an exception.
        if (getMPState().enableSetDisplay()) {
            // defer runs super.setDisplay only at subscription; on devices the transformer
            // matches, it runs on an io thread, so this method can return before the display is
            // set, and the empty error handler drops any throwable.
            Observable.defer(() -> {
                        super.setDisplay(sh);

                        return Observable.empty();
                    })
                    .compose(AnrTransformerUtil.getAnrTransformer())
                    .subscribe(o -> {
                    }, throwable -> {
                    });
        }
    }

    /**
     * set mp speed,
     * IllegalStateException and IllegalArgumentException are swallowed.
     *
     * @param speed video playback speed
     */
    public void setSpeed(float speed) {
        // Both the platform support check and MPState must pass; a rejected speed is dropped
        // silently by the empty catch.
        if (VideoSpeedUtil.isMpSupportSpeed() && getMPState().enableSetSpeed()) {
            try {
                PlaybackParams p = getPlaybackParams();
                p.setSpeed(speed);
                setPlaybackParams(p);
            } catch (IllegalStateException | IllegalArgumentException e) {

            }
        }
    }

    /**
     * get mp speed, 1 if speed is not supported or an IllegalStateException is thrown
     *
     * @return speed
     */
    public float getSpeed() {
        // No MPState check here; an IllegalStateException from getPlaybackParams is turned into
        // the default speed 1.
        if (VideoSpeedUtil.isMpSupportSpeed()) {
            try {
                PlaybackParams p = getPlaybackParams();
                return p.getSpeed();
            } catch (IllegalStateException e) {
                return 1;
            }
        }
        return 1;
    }

    public boolean isPlayed() {
        // True for the values written by start (4) and pause (5).
        return getMPState().getCurrentState() == 4
                || getMPState().getCurrentState() == 5;
    }

    public boolean isCustomPlaying() {
        return 4 == getMPState().getCurrentState();
    }

    private String getIllegalStateDesc(String tips) {
        // Produces the MPState description, then " --> ", the operation name and a fixed suffix,
        // e.g. for start: state text + " --> start" + suffix.
        return new StringBuilder(getMPState().toString()).append(" --> ").append(tips).append
                (" 不合法").toString();
    }

    private MPState mMPState;

    /**
     * Synchronized so concurrent first calls create a single MPState, which every check and state
     * write above then shares.
     */
    public synchronized MPState getMPState() {
        if (mMPState == null) {
            mMPState = new MPState();
        }
        return mMPState;
    }
}
