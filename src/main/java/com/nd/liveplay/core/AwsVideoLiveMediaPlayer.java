/*
 * Wraps the IVS MediaPlayer so it can serve as this library's VideoLiveMediaPlayer.
 * initVideoLiveDisplay must run first: it creates the display view and the native player. play()
 * then binds the display surface, registers one shared Player.Listener, and loads and starts the
 * configured path. That listener turns IVS state changes, errors and seek completions into calls
 * on the base class's state and error listeners. Surface callbacks from the display rebind or
 * detach the video output, and connectivity events may reload or pause playback depending on
 * configuration keys.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.amazonaws.ivs.player.Cue;
import com.amazonaws.ivs.player.MediaPlayer;
import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerException;
import com.amazonaws.ivs.player.Quality;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class AwsVideoLiveMediaPlayer
        extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp>
        implements VideoLiveDisplayImp.IVideoLiveDisplayCallback {
    private static String TAG = "AwsVideoLiveMediaPlayer";
    private Context context;
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);
    private MediaPlayer awsMediaPlayer;
    /**
     * Built lazily on the first play() and kept in this field, so every later play() and
     * destoryPlayer() handles the same instance.
     */
    private com.amazonaws.ivs.player.Player.Listener awsMediaPlayerListener;

    /**
     * Throws on a null context before touching any state. Registering this object as the display
     * callback is what routes the surface lifecycle into the player.
     */
    @Override
    public void initVideoLiveDisplay(final Context context) throws BaseVideoLiveError {
        if (context == null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(context);
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
        awsMediaPlayer = new MediaPlayer(this.context);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        Logger.d(TAG, "play();");
        // Without initVideoLiveDisplay or after destoryPlayer the player is null, so play()
        // quietly does nothing.
        if (awsMediaPlayer == null)
            return;

        if (awsMediaPlayerListener == null) {
            awsMediaPlayerListener = new com.amazonaws.ivs.player.Player.Listener() {
                @Override
                public void onStateChanged(Player.State state) {
                    Logger.e(TAG, "onStateChanged(" + state.toString() + ");");
                    // Only READY, ENDED, BUFFERING and PLAYING are forwarded; any other state
                    // produces only the log line above.
                    switch (state) {
                        case READY:
                            // The listener collections are null-checked, so an absent collection
                            // skips notification rather than throwing.
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener item : getVideoLiveStateListeners()) {
                                    item.onLivePrepared(awsMediaPlayer);
                                }
                            }
                            break;
                        case ENDED:
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener item : getVideoLiveStateListeners()) {
                                    item.onLiveCompleted(awsMediaPlayer);
                                }
                            }
                            break;

                        case BUFFERING:
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener item : getVideoLiveStateListeners()) {
                                    item.onLiveLoading(awsMediaPlayer);
                                }
                            }
                            break;
                        case PLAYING:
                            if (getVideoLiveStateListeners() != null) {
                                for (VideoLiveStateListener item : getVideoLiveStateListeners()) {
                                    item.onLiveStartPlay(awsMediaPlayer);
                                }
                            }
                            break;
                    }
                }

                @Override
                public void onCue(Cue cue) {

                }

                @Override
                public void onDurationChanged(long l) {

                }

                @Override
                public void onError(PlayerException e) {
                    // The IVS exception is reduced to its message and rewrapped as a
                    // BaseVideoLiveError for every error listener, together with the native
                    // player.
                    Logger.e(TAG, "onError(" + e.getErrorMessage() + ");");
                    if (getVideoLiveErrorListeners() != null) {
                        for (VideoLiveErrorListener item : getVideoLiveErrorListeners()) {
                            item.onError(new BaseVideoLiveError(e.getErrorMessage()), awsMediaPlayer);
                        }
                    }
                }

                @Override
                public void onQualityChanged(Quality quality) {

                }

                @Override
                public void onRebuffering() {

                }

                @Override
                public void onSeekCompleted(long l) {
                    // Seek completion is forwarded without the reached position, even though IVS
                    // supplies it.
                    if (getVideoLiveStateListeners() != null) {
                        for (VideoLiveStateListener item : getVideoLiveStateListeners()) {
                            item.onSeekCompleted();
                        }
                    }
                }

                @Override
                public void onVideoSizeChanged(int w, int h) {

                }
            };
        }

        // Takes the surface currently held by the display view. If it changes later,
        // onSurfaceCreated replaces it.
        awsMediaPlayer.setSurface(videoLiveDisplay.getDisplayView().getHolder().getSurface());
        // Removing before adding keeps a single registration when play() runs repeatedly, for
        // example on each Wi-Fi reconnect. Otherwise every callback would fire once per call.
        awsMediaPlayer.removeListener(awsMediaPlayerListener);
        awsMediaPlayer.addListener(awsMediaPlayerListener);

        Logger.d(TAG, "PlayUrl:" + videoLivePlayConfiguration.getPlayPath());
        // Each play() reloads the stream from the start of the configured path rather than
        // continuing from where it paused.
        awsMediaPlayer.load(Uri.parse(videoLivePlayConfiguration.getPlayPath()));
        awsMediaPlayer.play();

    }

    @Override
    public void pause() throws BaseVideoLiveError {
        Logger.d(TAG, "pause();");
        // The flag only records the request. The player is paused only if it exists.
        pauseFlag.set(true);
        if (awsMediaPlayer != null)
            awsMediaPlayer.pause();
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        Logger.d(TAG, "resume();");
        pauseFlag.set(false);
        if (awsMediaPlayer != null)
            awsMediaPlayer.play();
    }

    /**
     * stop() only pauses; the native player and its loaded stream stay alive until destoryPlayer.
     */
    @Override
    public void stop() throws BaseVideoLiveError {
        Logger.d(TAG, "stop();");
        if (awsMediaPlayer != null)
            awsMediaPlayer.pause();
    }

    /**
     * reset() is the same pause. The reload happens only when play() follows, as in
     * onNetWorkChange.
     */
    @Override
    public void reset() throws BaseVideoLiveError {
        Logger.d(TAG, "reset();");

        if (awsMediaPlayer != null)
            awsMediaPlayer.pause();

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getDuration() {
        // media type 0 is a live stream without a fixed duration
        if (getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE") != null
                && ((Integer) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")).intValue() == 0) {
            // A media type of 0 makes the reported duration unbounded, whatever the player
            // reports.
            return Integer.MAX_VALUE;
        }
        if (awsMediaPlayer == null)
            return 0;
        // The player returns a long, and this cast narrows it to int.
        return (int) awsMediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        VideoLivePlayConfiguration cfg = getVideoLivePlayConfiguration();
        // Reports position 0 for media type 0, so callers see no progress on a live stream.
        if (cfg != null && cfg.get("KEY_MEDIA_TPYE") != null
                && ((Integer) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")).intValue() == 0) {
            return 0;
        }
        if (awsMediaPlayer == null)
            return 0;
        return (int) (awsMediaPlayer.getPosition());
    }

    @Override
    public void seekTo(float f) throws BaseVideoLiveError {
        Logger.d(TAG, "seekTo();progress=" + f);

        // seeking is only supported for media type 1; f is a percentage of the duration
        if (awsMediaPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && ((Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")).intValue() == 1) {
            // Example: with a duration of 60000 and f = 25, 60000 × 25 × 0.01 = 15000, so playback
            // seeks to 15000. A missing key or a media type other than 1 ignores the request
            // without an error.
            int proportion = (int) (awsMediaPlayer.getDuration() * f * 0.01);
            awsMediaPlayer.seekTo(proportion);
        }
    }

    @Override
    public void seekTo(int i) throws BaseVideoLiveError {
        Logger.d(TAG, "seekTo();position=" + i);

        // Seeks to an absolute position with the same media type 1 guard as the percentage
        // overload. Other types do nothing.
        if (awsMediaPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")
                && ((Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")).intValue() == 1) {
            awsMediaPlayer.seekTo((long) i);
        }
    }

    @Override
    public void setPlaySpeed(float f) throws BaseVideoLiveError {
        Logger.d(TAG, "setPlaySpeed();Speed=" + f);
        // The rate goes to IVS unchanged, with no range check here.
        if (awsMediaPlayer != null)
            awsMediaPlayer.setPlaybackRate(f);
    }

    @Override
    public void startRecord(String s) throws BaseVideoLiveError {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void enableHardwareAccelerate(boolean b) {

    }

    /**
     * synchronized so that two concurrent destroy calls cannot both release the same player.
     * Nulling the field makes every later call, including a second destroy, skip the native work.
     */
    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        Logger.d(TAG, "destoryPlayer();");
        if (awsMediaPlayer != null) {
            // The display is torn down only while a player still exists, so it is not destroyed
            // twice.
            videoLiveDisplay.destory();
            if (awsMediaPlayerListener != null)
                awsMediaPlayer.removeListener(awsMediaPlayerListener);
            awsMediaPlayer.release();
            awsMediaPlayer = null;
        }
    }

    @Override
    public void onNetWorkChange(Object object) {
        // Non-ConnectivityChanged objects skip straight to the base handler, and
        // super.onNetWorkChange runs after every branch.
        if (object instanceof ConnectivityChanged) {
            ConnectivityStatus connectivityStatus = ((ConnectivityChanged) object).getConnectivityStatus();
            if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED");
                try {
                    // Only the presence of the key matters, not its value. When present,
                    // reconnecting to Wi-Fi pauses and then reloads and restarts the stream
                    // through play().
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }

            } else if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                Logger.d(TAG, "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED");
                try {
                    // On mobile data, playback pauses unless the allow key is present. The stream
                    // is not reloaded in this branch.
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        pause();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }

            }

        }
        super.onNetWorkChange(object);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder holder) {
        Logger.d(TAG, "onSurfaceCreated();");
        // Rebinds output when the view recreates its surface, for example after the view is hidden
        // and shown again.
        if (awsMediaPlayer != null)
            awsMediaPlayer.setSurface(surface);

    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "onSurfaceChanged();");

    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "onSurfaceDestroyed();");
        // Clearing the surface keeps the player from holding the destroyed surface until
        // onSurfaceCreated supplies a new one.
        if (awsMediaPlayer != null)
            awsMediaPlayer.setSurface(null);
    }
}
