/*
 * Adapts the Aliyun AliPlayer to the VideoLiveMediaPlayer contract. It owns one lazily created
 * AliPlayer, configures it from the play-configuration map, and forwards its callbacks to the
 * state, error and SEI listeners held by the base class. initVideoLiveDisplay must run before
 * play(), because play() needs the stored Context, and the display callback is what supplies the
 * Surface. The Surface and SurfaceHolder are cached, so the player can be created either before or
 * after the surface callback and still gets the display attached. destoryPlayer() releases the
 * player and nulls it, so the next play() builds a fresh one.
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
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 本类作用于代理AliPlayer播放视频
 */
public class VideoLiveAliPlayerImp extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp>
        implements VideoLiveDisplayImp.IVideoLiveDisplayCallback, IPlayer.OnPreparedListener,
        IPlayer.OnRenderingStartListener, IPlayer.OnLoadingStatusListener,
        IPlayer.OnErrorListener, IPlayer.OnInfoListener,
        IPlayer.OnCompletionListener, IPlayer.OnStateChangedListener, IPlayer.OnSeiDataListener {

    /**
     * 是否是暂停状态
     */
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);
    /**
     * 代理AliPlayer播放视频
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * 保持上下文变量
     */
    private Context context;
    /**
     * 最近一次创建的显示Surface
     */
    private Surface displaySurface;
    /**
     * Cached with displaySurface. play() checks this holder, not the Surface, to decide whether a
     * newly created player gets the display, and onSurfaceDestroyed nulls both.
     */
    private SurfaceHolder displayHolder;

    /*
      初始变量
     */
    @Override
    public void initVideoLiveDisplay(Context context) throws BaseVideoLiveError {
        // A null Context is rejected here because play() later passes the stored Context to
        // AliPlayerFactory.
        if (context == null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = context;
        videoLiveDisplay = new VideoLiveDisplayImp(context);
        // Registering this object makes the display call onSurfaceCreated, onSurfaceChanged and
        // onSurfaceDestroyed here, which is how the player receives its Surface.
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "play()");

        // The player is created only once. Later calls, such as the reset-then-play on Wi-Fi
        // reconnect, reuse it and apply every setting below again.
        if (aliyunVodPlayer == null) {
            LiveSdkDebugUtils.logd(getClass().getSimpleName(), "createAliPlayer()");
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
            if (displayHolder != null) {
                aliyunVodPlayer.setSurface(displaySurface);
                aliyunVodPlayer.setDisplay(displayHolder);
            }
        }

        // Listeners are set again on every call, so a reused player stays wired to this object.
        aliyunVodPlayer.setOnPreparedListener(this);
        aliyunVodPlayer.setOnRenderingStartListener(this);
        aliyunVodPlayer.setOnLoadingStatusListener(this);
        aliyunVodPlayer.setOnInfoListener(this);
        aliyunVodPlayer.setOnErrorListener(this);
        aliyunVodPlayer.setOnCompletionListener(this);
        aliyunVodPlayer.setOnStateChangedListener(this);
        aliyunVodPlayer.setOnSeiDataListener(this);

        //设置画面显示方式--FIT视频等比例缩放--FILL视频铺满显示
        if (videoLivePlayConfiguration.containsKey("KEY_VIDEO_SCALING_MODE")) {
            // The value's string form must match exactly. Any value other than these two leaves
            // the scale mode as the player already has it.
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FIT")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
            if (videoLivePlayConfiguration.get("KEY_VIDEO_SCALING_MODE").toString().equals("SCALE_ASPECT_FILL")) {
                aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
        } else {
            aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }

        //媒体类型不是1时设置网络超时与重试次数
        if (!videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")) {
            // Reads the current config, changes two fields and writes it back, so the other
            // settings the player already holds are kept.
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mNetworkTimeout = 15000;
            config.mNetworkRetryCount = 2;
            aliyunVodPlayer.setConfig(config);
        } else if ((int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") != 1) {
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mNetworkTimeout = 15000;
            config.mNetworkRetryCount = 2;
            aliyunVodPlayer.setConfig(config);
        }

        //最大缓存设置
        if (videoLivePlayConfiguration.containsKey("KEY_MAX_BUFFER_DURATION")) {
            // Only the max buffer duration comes from the configuration; the max delay of 5000,
            // high buffer of 3000 and start buffer of 500 are fixed. The config is fetched again
            // after the timeout block, so both sets of changes survive.
            int maxBufferDuration = (int) videoLivePlayConfiguration.get("KEY_MAX_BUFFER_DURATION");
            PlayerConfig config = aliyunVodPlayer.getConfig();
            config.mMaxDelayTime = 5000;
            config.mMaxBufferDuration = maxBufferDuration;
            config.mHighBufferDuration = 3000;
            config.mStartBufferDuration = 500;
            aliyunVodPlayer.setConfig(config);
        }

        //打开硬解
        aliyunVodPlayer.enableHardwareDecoder(true);
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "PlayUrl:" + videoLivePlayConfiguration.getPlayPath());
        UrlSource urlSource = new UrlSource();
        // getPlayPath() is used as the URI as it is, after being logged above.
        urlSource.setUri(videoLivePlayConfiguration.getPlayPath());
        aliyunVodPlayer.setDataSource(urlSource);

        // With auto-play on, prepare() starts playback once the player is ready, so play() never
        // calls start(); only resume() does.
        aliyunVodPlayer.setAutoPlay(true);

        //准备就需要开始播放
        aliyunVodPlayer.prepare();
    }

    @Override
    public void pause() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "pause()");
        // The flag is set even when no player exists yet.
        pauseFlag.set(true);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "resume()");
        pauseFlag.set(false);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.start();
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "stop()");
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
    }

    @Override
    public void reset() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "reset()");
        if (aliyunVodPlayer != null) {
            // Stops before resetting. The player object is kept, so a following play() reuses it
            // instead of creating one.
            aliyunVodPlayer.stop();
            aliyunVodPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }


    @Override
    public int getDuration() {
        // Kind 0 reports Integer.MAX_VALUE whatever the player holds. Otherwise the player's long
        // duration is narrowed to int, and 0 is returned when there is no player.
        if (getVideoLivePlayConfiguration() != null) {
            Object kind = getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE");
            if (kind != null && (int) kind == 0) {
                return Integer.MAX_VALUE;
            }
        }
        return aliyunVodPlayer == null ? 0 : (int) aliyunVodPlayer.getDuration();
    }


    /**
     * Last position reported through onInfo(InfoCode.CurrentPosition). Nothing in stop, reset or
     * destoryPlayer sets it back to 0.
     */
    long currentPosition = 0;

    /**
     * 获取当前播放位置
     */
    @Override
    public int getCurrentPosition() {
        // Kind 0 always reads 0. Other kinds return this cached value rather than asking the
        // player.
        if (getVideoLivePlayConfiguration() != null) {
            Object kind = getVideoLivePlayConfiguration().get("KEY_MEDIA_TPYE");
            if (kind != null && (int) kind == 0) {
                return 0;
            }
        }
        return (int) currentPosition;
    }

    @Override
    public void seekTo(float progress) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "seekTo();progress=" + progress);
        if (aliyunVodPlayer != null) {
            // Seeking happens only when the media-type key is present and equals 1. With the key
            // missing or any other kind, the call does nothing.
            if (videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")) {
                int kind = (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE");
                if (kind != 1) {
                    return;
                }

                // progress is a percentage: with a duration of 120000 and progress 50, 120000 * 50
                // * 0.01 gives 60000.
                int targetPostition = (int) (aliyunVodPlayer.getDuration() * progress * 0.01);
                aliyunVodPlayer.seekTo(targetPostition);
            }
        }
    }

    @Override
    public void seekTo(int position) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "seekTo();position=" + position);
        if (aliyunVodPlayer != null) {
            if (videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")) {
                int kind = (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE");
                if (kind != 1) {
                    return;
                }
                // position is passed straight through in the player's own time units, under the
                // same kind-1 rule as the percentage overload.
                aliyunVodPlayer.seekTo(position);
            }
        }
    }

    @Override
    public void setPlaySpeed(float speed) throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "setPlaySpeed();Speed=" + speed);
        if (aliyunVodPlayer != null) {
            if (videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE")) {
                int kind = (int) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE");
                if (kind != 1) {
                    return;
                }
                // A speed change follows the same rule: it is applied only for kind 1 and ignored
                // otherwise.
                aliyunVodPlayer.setSpeed(speed);
            }
        }
    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {

    }

    @Override
    public void startRecord(String path) throws BaseVideoLiveError {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "destoryPlayer()");
        // When no player exists, the display is not destroyed either.
        if (aliyunVodPlayer != null) {
            // Order: tear down the display, stop, then release and null the player so that a later
            // play() creates a new one.
            videoLiveDisplay.destory();
            stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    @Override
    public void onNetWorkChange(Object o) {
        if (o instanceof ConnectivityChanged) {
            ConnectivityChanged connectivityChanged = (ConnectivityChanged) o;
            ConnectivityStatus connectivityStatus = connectivityChanged.getConnectivityStatus();
            if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onNetWorkChange();ConnectivityStatus.WIFI_CONNECTED");

                try {
                    //wifi环境
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError e) {
                    e.printStackTrace();
                }
            } else if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onNetWorkChange();ConnectivityStatus.MOBILE_CONNECTED");
                try {
                    //移动网络环境--未允许时暂停播放
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        pause();
                    }
                } catch (BaseVideoLiveError e) {
                    e.printStackTrace();
                }
            }
        }
        // The base class receives every event, including objects that are not ConnectivityChanged
        // and events after an error above was printed.
        super.onNetWorkChange(o);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder shder) {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onSurfaceCreated()");
        displaySurface = surface;
        displayHolder = shder;
        // The surface is attached now if the player exists, otherwise when play() creates it.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setSurface(surface);
            aliyunVodPlayer.setDisplay(shder);
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder shder, int format, int width, int height) {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onSurfaceChanged()");
        if (aliyunVodPlayer != null) {
            // A size or format change only asks the player to redraw; the Surface is not
            // reassigned.
            aliyunVodPlayer.redraw();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder shder) {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onSurfaceDestroyed()");
        // Clearing the cache stops play() from handing a destroyed surface to a newly created
        // player.
        displaySurface = null;
        displayHolder = null;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setDisplay(null);
        }
    }

    @Override
    public void onPrepared() {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onPrepared()");
        if (getVideoLiveStateListeners() != null)
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // Each listener receives the AliPlayer itself as the player argument; every
                // callback below does the same.
                videoLiveStateListener.onLivePrepared(aliyunVodPlayer);
            }
    }

    @Override
    public void onRenderingStart() {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onRenderingStart()");
        if (getVideoLiveStateListeners() != null)
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // Fires on the first rendered frame. onLoadingEnd sends the same onLiveStartPlay
                // event, so listeners get it again after each buffering stall.
                videoLiveStateListener.onLiveStartPlay(aliyunVodPlayer);
            }

    }

    @Override
    public void onCompletion() {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onCompletion()");
        if (getVideoLiveStateListeners() != null)
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                // onStateChanged case 6 also forwards onLiveCompleted, so completion reaches
                // listeners through both paths.
                videoLiveStateListener.onLiveCompleted(aliyunVodPlayer);
            }
    }

    @Override
    public void onLoadingBegin() {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onLoadingBegin()");
        if (getVideoLiveStateListeners() != null)
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                videoLiveStateListener.onLiveLoading(aliyunVodPlayer);
            }
    }

    @Override
    public void onLoadingProgress(int percent, float v1) {
        // Buffering progress is only logged; no listener is told.
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onLoadingProgress();percent=" + percent + ",kbps=" + v1);

    }

    @Override
    public void onLoadingEnd() {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onLoadingEnd()");
        if (getVideoLiveStateListeners() != null)
            for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                videoLiveStateListener.onLiveStartPlay(aliyunVodPlayer);
            }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onError();" + errorInfo.getMsg());
        if (getVideoLiveErrorListeners() != null)
            for (VideoLiveErrorListener videoLiveErrorListener : getVideoLiveErrorListeners()) {
                // Only the message text is passed on, wrapped in a new BaseVideoLiveError for each
                // listener.
                videoLiveErrorListener.onError(new BaseVideoLiveError(errorInfo.getMsg()), aliyunVodPlayer);
            }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Only CurrentPosition changes state; the other two codes are just logged.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onInfo(InfoCode.AutoPlayStart)");
        }
        if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
            LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onInfo(InfoCode.SwitchToSoftwareVideoDecoder)");
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onInfo(InfoCode.CurrentPosition);" + infoBean.getExtraValue());
            // The cached value that getCurrentPosition() returns is set here.
            currentPosition = infoBean.getExtraValue();
        }
    }


    @Override
    public void onStateChanged(int i) {
        // State codes 5 and 6 are the only ones acted on; all other states are ignored.
        switch (i) {
            case 5: { // stopped
                if (getVideoLiveStateListeners() != null)
                    for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                        videoLiveStateListener.onLiveStopPlay(aliyunVodPlayer);
                    }
                break;
            }
            case 6: { // completion
                if (getVideoLiveStateListeners() != null)
                    for (VideoLiveStateListener videoLiveStateListener : getVideoLiveStateListeners()) {
                        videoLiveStateListener.onLiveCompleted(aliyunVodPlayer);
                    }
                break;
            }
        }
    }

    @Override
    public void onSeiData(int i, byte[] bytes) {
        // The bytes are decoded with the platform default charset, once for the log and again for
        // each listener. The int argument is not used.
        LiveSdkDebugUtils.logd(getClass().getSimpleName(), "onSeiData();" + new String(bytes));
        if (getVideoLiveSeiDataListeners() != null)
            for (VideoLiveSeiDataListener videoLiveSeiDataListener : getVideoLiveSeiDataListeners()) {
                videoLiveSeiDataListener.onLiveSeiData(aliyunVodPlayer, new String(bytes));
            }
    }
}
