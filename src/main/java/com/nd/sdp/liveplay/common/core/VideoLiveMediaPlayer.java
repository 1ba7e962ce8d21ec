/*
 * An abstract base for a live-video player: it stores a validated play configuration and a display
 * view, and declares the playback, recording and lifecycle operations that subclasses implement.
 * initVideoLivePlayConfiguration must succeed before any of the path methods run, because each of
 * them dereferences the stored configuration. It keeps four listener lists that callers fill
 * through the add and remove methods. Of these, onNetWorkChange reads only the network list: the
 * manager calls it for each network event, and it passes the event to every non-null network
 * listener with a numeric type code.
 */
package com.nd.sdp.liveplay.common.core;

import android.content.Context;

import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.sdp.liveplay.common.network.event.WifiSignalStrengthChanged;

import java.util.LinkedList;
import java.util.List;

/**
 * 直播播放器抽象类
 *
 */
public abstract class VideoLiveMediaPlayer<T extends VideoLiveDisplay, C extends VideoLivePlayConfiguration> {
    /**
     * Every listener list starts empty and is never replaced. add accepts duplicates and nulls,
     * and remove drops only the first equal entry.
     */
    private List<VideoLiveErrorListener> videoLiveErrorListeners = new LinkedList<>();
    /**
     * The field is named for info, but the methods that expose it use the State listener type and
     * names.
     */
    private List<VideoLiveStateListener> videoLiveInfoListeners = new LinkedList<>();
    private List<VideoLiveNetworkListener> videoLiveNetworkListeners = new LinkedList<>();
    private List<VideoLiveSeiDataListener> videoLiveSeiDataListeners = new LinkedList<>();
    /**
     * This stays null until initVideoLivePlayConfiguration succeeds, so calling getDisplayPath,
     * setDisplayPath or changePlayPath earlier throws NullPointerException.
     */
    protected C videoLivePlayConfiguration;
    /**
     * Only subclasses assign this field. This class just hands it out through getVideoLiveDisplay.
     */
    protected T videoLiveDisplay;

    /**
     * A configuration that fails isValid throws before assignment, so the previously stored
     * configuration stays in place. A null argument throws NullPointerException at the isValid
     * call.
     */
    public void initVideoLivePlayConfiguration(C videoLivePlayConfiguration) throws BaseVideoLiveError {
        if (!videoLivePlayConfiguration.isValid()) {
            throw new BaseVideoLiveError("播放参数有误");
        }
        this.videoLivePlayConfiguration = videoLivePlayConfiguration;
    }

    public String getDisplayPath() {
        return videoLivePlayConfiguration.getPlayPath();
    }

    public void setDisplayPath(String displayPath) {
        // The boolean that setPlayPath returns is discarded here, whereas changePlayPath passes it
        // back to its caller.
        videoLivePlayConfiguration.setPlayPath(displayPath);
    }

    /**
     * 获取视频视图
     *
     * @return video视图
     */
    public T getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    /**
     * 开始播放
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void play() throws BaseVideoLiveError;

    /**
     * 暂停播放
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void pause() throws BaseVideoLiveError;

    /**
     * 恢复播放
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void resume() throws BaseVideoLiveError;

    /**
     * 跳转到某个时间
     *
     * @param msec 时间毫秒数
     */
    public abstract void seekTo(int msec) throws BaseVideoLiveError;

    /**
     * 跳转到某个进度
     *
     * @param pro 百分比
     */
    public abstract void seekTo(float pro) throws BaseVideoLiveError;

    /**
     * 停止播放
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void stop() throws BaseVideoLiveError;

    /**
     * 重置播放器
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void reset() throws BaseVideoLiveError;

    /**
     * 获取是否正在播放
     *
     * @return 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    public abstract int getDuration();

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    public abstract int getCurrentPosition();

    /**
     * 启动录像
     *
     * @param recordPath 录像文件保存路径
     * @throws BaseVideoLiveError 异常
     */
    public abstract void startRecord(String recordPath) throws BaseVideoLiveError;

    /**
     * 停止录像
     */
    public abstract void stopRecord();

    /**
     * 设置播放速率
     *
     * @param speed 播放速率
     * @throws BaseVideoLiveError 异常
     */
    public abstract void setPlaySpeed(float speed) throws BaseVideoLiveError;

    //--------------------disconnect SDK-----------------------

    /**
     * 释放资源
     *
     * @throws BaseVideoLiveError 异常
     */
    public abstract void destoryPlayer() throws BaseVideoLiveError;

    /**
     * 初始化VideoDisplay，在此方法中部分直播厂商SDK播放器将初始化
     *
     * @param context 上下文
     * @throws BaseVideoLiveError 异常
     */
    public abstract void initVideoLiveDisplay(Context context) throws BaseVideoLiveError;

    /**
     * 开启或者关闭硬解码
     *
     * @param b 开启还是关闭
     * @throws BaseVideoLiveError 异常
     */
    public abstract void enableHardwareAccelerate(boolean b) throws BaseVideoLiveError;

    /**
     * 网络状态变更回调
     * @param event 事件
     */
    public void onNetWorkChange(Object event) {
        // The getter is public and not final, so this check covers an override that returns null.
        // The base field itself is never null.
        if (getVideoLiveNetworkListeners() != null) {
            for (VideoLiveNetworkListener errorListener : getVideoLiveNetworkListeners()) {
                if (errorListener != null) {
                    // 0: 其他事件, 1: 连接状态变化, 2: WiFi信号强度变化
                    int netType = 0;
                    if (event instanceof ConnectivityChanged) {
                        netType = 1;
                    } else if (event instanceof WifiSignalStrengthChanged) {
                        netType = 2;
                    }
                    // The third argument is always null here. An exception from a listener ends
                    // the loop, so later listeners miss that event; the manager's post method
                    // catches it.
                    errorListener.onNetworkChange(netType, event, null);
                }
            }
        }
    }

    /**
     * This returns the live list itself, so changes made through it alter who gets notified.
     */
    public List<VideoLiveErrorListener> getVideoLiveErrorListeners() {
        return videoLiveErrorListeners;
    }

    public void addVideoLiveErrorListener(VideoLiveErrorListener videoLiveErrorListener) {
        videoLiveErrorListeners.add(videoLiveErrorListener);
    }

    public void removeVideoLiveErrorListener(VideoLiveErrorListener videoLiveErrorListener) {
        videoLiveErrorListeners.remove(videoLiveErrorListener);
    }

    public List<VideoLiveStateListener> getVideoLiveStateListeners() {
        return videoLiveInfoListeners;
    }

    public void addVideoLiveStateListener(VideoLiveStateListener videoLiveInfoListener) {
        videoLiveInfoListeners.add(videoLiveInfoListener);
    }

    public void removeVideoLiveNetworkListener(VideoLiveNetworkListener videoLiveNetworkListener) {
        videoLiveNetworkListeners.remove(videoLiveNetworkListener);
    }

    public List<VideoLiveNetworkListener> getVideoLiveNetworkListeners() {
        return videoLiveNetworkListeners;
    }

    public void addVideoLiveNetworkListener(VideoLiveNetworkListener videoLiveNetworkListener) {
        videoLiveNetworkListeners.add(videoLiveNetworkListener);
    }

    public void removeVideoLiveStateListener(VideoLiveStateListener videoLiveInfoListener) {
        videoLiveInfoListeners.remove(videoLiveInfoListener);
    }

    public C getVideoLivePlayConfiguration() {
        return videoLivePlayConfiguration;
    }

    /**
     * 变更地址， 播放过程中
     *
     * @param path 播放地址
     */
    public boolean changePlayPath(String path) {
        // Unlike setDisplayPath, this reports whether the configuration accepted the new path. It
        // does nothing to the playback itself.
        return videoLivePlayConfiguration.setPlayPath(path);
    }

    public List<VideoLiveSeiDataListener> getVideoLiveSeiDataListeners() {
        return videoLiveSeiDataListeners;
    }

    public void addVideoLiveSeiDataListener(VideoLiveSeiDataListener videoLiveSeiDataListener) {
        videoLiveSeiDataListeners.add(videoLiveSeiDataListener);
    }

    public void removeVideoLiveSeiDataListener(VideoLiveSeiDataListener videoLiveSeiDataListener) {
        videoLiveSeiDataListeners.remove(videoLiveSeiDataListener);
    }
}
