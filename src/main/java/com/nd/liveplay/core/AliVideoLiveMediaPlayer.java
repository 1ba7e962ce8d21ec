/*
 * Adapts the Aliyun AliPlayer to the VideoLiveMediaPlayer contract. Calls such as play, pause and
 * seekTo become player calls, and player callbacks are fanned out to the registered state, error
 * and SEI listeners. initVideoLiveDisplay must run first: it keeps the Context and registers this
 * object for surface callbacks from the display view. The player is created lazily in play(),
 * which reads the configuration map for scaling, network and buffer settings, sets the URL source
 * and prepares with auto-play; destoryPlayer releases it so the next play() builds a new one.
 * Surfaces are cached in fields because they may arrive before or after the player exists.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the display callback interface and every AliPlayer listener interface itself, so
 * play() registers this one instance for each of them.
 */
public class AliVideoLiveMediaPlayer extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp>
        implements VideoLiveDisplayImp.IVideoLiveDisplayCallback,
        IPlayer.OnPreparedListener,
        IPlayer.OnRenderingStartListener, IPlayer.OnLoadingStatusListener, IPlayer.OnErrorListener, IPlayer.OnInfoListener, IPlayer.OnCompletionListener, IPlayer.OnStateChangedListener, IPlayer.OnSeiDataListener, IPlayer.OnSeekCompleteListener {
    private static String TAG = "AliVideoLiveMediaPlayer";
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);

    /**
     * Kept from initVideoLiveDisplay and passed to AliPlayerFactory when play() first creates the
     * player.
     */
    private Context context;
    /**
     * Null until the first play() and set back to null by destoryPlayer; most methods check it and
     * do nothing while it is null.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * Last surface reported by the display view, cleared in onSurfaceDestroyed; play() hands it to
     * a newly created player together with displayHolder.
     */
    private Surface displaySurface;
    private SurfaceHolder displayHolder;

    @Override
    public void initVideoLiveDisplay(Context context) throws BaseVideoLiveError {
        // Fails before any field changes, because play() later needs this Context to build the
        // player.
        if (context == null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(context);
        // Registering here is how displaySurface and displayHolder get filled through
        // onSurfaceCreated.
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        Logger.i(TAG, "play();");
        // The player is created only once; later play() calls, including the one after reset() in
        // onNetWorkChange, reuse it and only reapply source and settings.
        if (aliyunVodPlayer == null) {
            Logger.i(TAG, "createAliPlayer()");
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
            // Covers a surface that arrived before any player existed; only the holder is checked,
            // then both cached values are attached.
            if (displayHolder != null) {
                aliyunVodPlayer.setSurface(displaySurface);
                aliyunVodPlayer.setDisplay(displayHolder);
            }
        }
        // 设置准备成功监听
        aliyunVodPlayer.setOnPreparedListener(this);
        // 设置渲染视频第一帧回调
        aliyunVodPlayer.setOnRenderingStartListener(this);
        // 设置缓冲回调
        aliyunVodPlayer.setOnLoadingStatusListener(this);
        //设置播放器事件监听
        aliyunVodPlayer.setOnInfoListener(this);
        // 设置播放器出错事件监听
        aliyunVodPlayer.setOnErrorListener(this);
        // 设置播放器播放完成事件监听
        aliyunVodPlayer.setOnCompletionListener(this);
        //设置播放器状态变更事件监听
        aliyunVodPlayer.setOnStateChangedListener(this);
        //设置监听
        aliyunVodPlayer.setOnSeiDataListener(this);
        //设置监听
        aliyunVodPlayer.setOnSeekCompleteListener(this);
        // Only the exact strings SCALE_ASPECT_FIT and SCALE_ASPECT_FILL set a mode; any other
        // value leaves the player's current mode, while a missing key falls back to aspect fit.
        if (videoLivePlayConfiguration.containsKey("KEY_VIDEO_SCALING_MODE")) {
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FIT")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FILL")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
        } else {
            aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }

        // Timeout and retry count are applied unless KEY_MEDIA_TPYE is present and equal to 1, so
        // a missing key also gets them; the stored value must be an Integer for the cast to work.
        if (!(videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && ((int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")) == 1)) {
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mNetworkTimeout = 15000;
            config.mNetworkRetryCount =2;
            aliyunVodPlayer.setConfig(config);
        }
        // 最大缓冲区时长。播放器每次最多加载这么长时间的缓冲数据。
        if (videoLivePlayConfiguration.containsKey("KEY_MAX_BUFFER_DURATION")) {
            // Only the maximum buffer duration comes from configuration; the delay, high and start
            // buffer values are fixed, and none of them change when the key is absent.
            int mMaxBufferDuration = (int) videoLivePlayConfiguration.get("KEY_MAX_BUFFER_DURATION");
            // The config is read again after the block above may have written it, then the changed
            // copy is written back with setConfig.
            PlayerConfig config = aliyunVodPlayer.getConfig();
            //最大delay时长
            config.mMaxDelayTime = 5000;
            config.mMaxBufferDuration = mMaxBufferDuration;
            // 高缓冲时长
            config.mHighBufferDuration = 3000;
            // 开播缓冲区时长
            config.mStartBufferDuration = 500;
            aliyunVodPlayer.setConfig(config);
        }
        //硬解码
        aliyunVodPlayer.enableHardwareDecoder(true);
        Logger.i(TAG, "PlayUrl:" + videoLivePlayConfiguration.getPlayPath());
        // The source is rebuilt from getPlayPath on every call, so reset() followed by play()
        // picks up a changed path.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoLivePlayConfiguration.getPlayPath());
        aliyunVodPlayer.setDataSource(urlSource);
        // With auto-play on, prepare() is the last step and no separate start() call follows;
        // onPrepared and onRenderingStart then report progress to listeners.
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.prepare();
    }

    @Override
    public void pause() throws BaseVideoLiveError {
        Logger.i(TAG, "pause();");
        // The flag is set even when no player exists yet.
        pauseFlag.set(true);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        Logger.i(TAG, "resume();");
        pauseFlag.set(false);
        if (aliyunVodPlayer != null) {
            // Calls start() on the existing player and never creates one; before the first play()
            // only the flag changes.
            aliyunVodPlayer.start();
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        Logger.i(TAG, "stop();");
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }


    @Override
    public void reset() throws BaseVideoLiveError {
        Logger.i(TAG, "reset();");
        if (aliyunVodPlayer != null) {
            // Stops before resetting and keeps the player object, so the next play() reconfigures
            // this same instance.
            aliyunVodPlayer.stop();
            aliyunVodPlayer.reset();
        }
    }

    @Override
    public int getDuration() {
        // Media type 0 reports Integer.MAX_VALUE instead of asking the player; any other type, a
        // missing key or a null configuration falls through to the player's own duration.
        if ((getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE") && ((Integer) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")).intValue() == 0)) {
            return Integer.MAX_VALUE;
        }
        if (aliyunVodPlayer == null) {
            return 0;
        }
        // The player's long duration is narrowed to int here.
        return (int) aliyunVodPlayer.getDuration();
    }

    /**
     * Updated only by InfoCode.CurrentPosition events in onInfo; stop, reset and destoryPlayer
     * leave it untouched, so it keeps the last reported value until the player reports again.
     */
    long currentPosition = 0;

    @Override
    public int getCurrentPosition() {
        // Media type 0 always reports position 0, whatever currentPosition holds.
        if ((getVideoLivePlayConfiguration() != null && getVideoLivePlayConfiguration().containsKey("KEY_MEDIA_TPYE") && ((Integer) getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE")).intValue() == 0)) {
            return 0;
        }
        return (int) currentPosition;
    }

    @Override
    public void seekTo(float progress) throws BaseVideoLiveError {
        Logger.i(TAG, "seekTo();progress=" + progress);
        // Only media type 1 seeks. progress is treated as a percentage of the duration: a duration
        // of 120000 with progress 25 gives 120000 * 25 * 0.01 = 30000, truncated to int.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && ((int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")) == 1) {
            int position = (int) (aliyunVodPlayer.getDuration() * progress * 0.01);
            aliyunVodPlayer.seekTo(position);
        }
    }

    @Override
    public void seekTo(int position) throws BaseVideoLiveError {
        Logger.i(TAG, "seekTo();position=" + position);
        // The position is passed unchanged, in the same units as the player's getDuration, and
        // only for media type 1.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && ((int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")) == 1) {
            aliyunVodPlayer.seekTo(position);
        }
    }

    @Override
    public void setPlaySpeed(float speed) throws BaseVideoLiveError {
        Logger.i(TAG, "setPlaySpeed();Speed=" + speed);
        // Speed changes apply only to media type 1; for other types, or with no player, the call
        // is ignored without an error.
        if (aliyunVodPlayer != null && videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") && ((int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE")) == 1) {
            aliyunVodPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void startRecord(String localFile) throws BaseVideoLiveError {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        Logger.i(TAG, "destoryPlayer();");
        if (aliyunVodPlayer != null) {
            videoLiveDisplay.destory();
            stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {

    }


    @Override
    public void onNetWorkChange(Object event) {
        if (event instanceof ConnectivityChanged) {
            ConnectivityStatus connectivityStatus = ((ConnectivityChanged) event).getConnectivityStatus();
            if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                Logger.i(TAG, "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED");
                //自动重连机制
                try {
                    // Only the presence of the key counts, not its value; reset() then play()
                    // rebuilds the source on the same player.
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }
            } else if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                Logger.i(TAG, "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED");
                //手机网络不允许播放
                try {
                    // Mobile data pauses playback unless KEY_ALLOW_MOBILE_NET is present, again
                    // tested by presence only.
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        pause();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }
            }
        }
        // Runs for every event, including ones that are not ConnectivityChanged and statuses other
        // than the two handled above.
        super.onNetWorkChange(event);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder surfaceHolder) {
        Logger.i(TAG, "onSurfaceCreated();");
        // Cached before the player check so play() can attach them when it creates the player
        // later.
        displaySurface = surface;
        displayHolder = surfaceHolder;
        // A surface that arrives before the player exists is attached when play() creates it.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setSurface(surface);
            aliyunVodPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Logger.i(TAG, "onSurfaceChanged();");
        if (aliyunVodPlayer != null) {
            // The size arguments are not used; the player is only asked to redraw on its current
            // display.
            aliyunVodPlayer.redraw();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.i(TAG, "onSurfaceDestroyed();");
        // Cleared so that a later play() does not hand a destroyed surface to a new player.
        displaySurface = null;
        displayHolder = null;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setDisplay(null);
        }
    }

    @Override
    public void onPrepared() {
        Logger.i(TAG, "onPrepared();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // Each listener receives the AliPlayer instance as the event source.
                videoLiveStateListener.onLivePrepared(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onRenderingStart() {
        Logger.i(TAG, "onRenderingStart();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // The first rendered frame maps to onLiveStartPlay; onLoadingEnd and state 3 use
                // the same callback, so listeners can receive it several times during one
                // playback.
                videoLiveStateListener.onLiveStartPlay(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onCompletion() {
        Logger.i(TAG, "onCompletion();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // State 6 in onStateChanged also sends onLiveCompleted, so completion can reach
                // listeners twice.
                videoLiveStateListener.onLiveCompleted(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onLoadingBegin() {
        Logger.i(TAG, "onLoadingBegin();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                videoLiveStateListener.onLiveLoading(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
        // Buffering progress is only logged and not forwarded to any listener.
        Logger.i(TAG, "onLoadingProgress();percent=" + percent + ",kbps=" + kbps);
    }

    @Override
    public void onLoadingEnd() {
        Logger.i(TAG, "onLoadingEnd();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                videoLiveStateListener.onLiveStartPlay(aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.i(TAG, "onError();" + errorInfo.getMsg());
        if (getVideoLiveErrorListeners() != null) {
            for (VideoLiveErrorListener videoLiveErrorListener : getVideoLiveErrorListeners()) {
                // Only the message is carried over, into a new BaseVideoLiveError built for each
                // listener; other ErrorInfo data is not passed on.
                videoLiveErrorListener.onError(new BaseVideoLiveError(errorInfo.getMsg()), aliyunVodPlayer);
            }
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            Logger.i(TAG, "onInfo(InfoCode.AutoPlayStart)");
        }
        if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
            Logger.i(TAG, "onInfo(InfoCode.SwitchToSoftwareVideoDecoder)");
        }
        //已经播放的时间
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            Logger.i(TAG, "onInfo(InfoCode.CurrentPosition);" + infoBean.getExtraValue());
            // Only the CurrentPosition code changes state here; the other handled codes just log.
            currentPosition = infoBean.getExtraValue();
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // 3: 播放中, 5: 停止, 6: 播放完成
        switch (newState) {
            // Any state other than 3, 5 and 6 falls through the switch without notifying anyone.
            case 6:
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                        videoLiveStateListener.onLiveCompleted(aliyunVodPlayer);
                    }
                }
                break;
            case 3:
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                        videoLiveStateListener.onLiveStartPlay(aliyunVodPlayer);
                    }
                }
                break;
            case 5:
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                        videoLiveStateListener.onLiveStopPlay(aliyunVodPlayer);
                    }
                }
                break;
        }
    }

    @Override
    public void onSeiData(int i, byte[] bytes) {
        // The bytes are decoded with the platform default charset, once for the log and once per
        // listener; the int argument is neither used nor forwarded.
        Logger.i(TAG, "onSeiData();" + new String(bytes));
        if (getVideoLiveSeiDataListeners() != null) {
            for (VideoLiveSeiDataListener videoLiveSeiDataListener : getVideoLiveSeiDataListeners()) {
                videoLiveSeiDataListener.onLiveSeiData(aliyunVodPlayer, new String(bytes));
            }
        }
    }

    @Override
    public void onSeekComplete() {
        Logger.i(TAG, "onSeekComplete();");
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // Unlike the other state callbacks, onSeekCompleted is given no player argument.
                videoLiveStateListener.onSeekCompleted();
            }
        }
    }
}
