package com.nd.sdp.liveplay.common;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import org.json.JSONObject;

/**
 * Every call after preview finds its player by the caller's key, so the same key must be used from
 * preview through destory. The overloads differ by argument type. seekTo(key, 5000) picks the
 * millisecond version, and seekTo(key, 0.5f) picks the percentage version. The base class never
 * assigns the player manager, so a subclass has to set it.
 */
public abstract class VideoLivePlayKit<VMPM extends VideoLiveMediaPlayerManager, PLAY extends VideoLivePlayConfiguration> {

    /**
     * Stays null until a subclass assigns it. Until then, the getters below return null or "".
     */
    protected VMPM mVideoLiveMediaPlayerManager;

    /**
     * 初始化SDK
     *
     * @param context
     */
    public abstract void initKit(Context context);

    /**
     * 预初始化SDK
     *
     * @param context
     */
    public abstract void preInitKit(Context context);

    /**
     * 回放、直播播放接口（根据默认播放器类型）
     *
     * @param context       上下文
     * @param key           调用方做直播或者回放的唯一标识
     * @param configuration 配置
     * @param container     渲染容器
     */
    public abstract void preview(Context context, String key, PLAY configuration, ViewGroup container);

    /**
     * 回放、直播播放接口（根据指定播放器类型）
     *
     * @param context           上下文
     * @param key               调用方做直播或者回放的唯一标识
     * @param configuration     配置
     * @param container         渲染容器
     * @param providerType      指定播放器类型
     */
    public abstract void preview(Context context, String key, PLAY configuration, ViewGroup container, MediaPlayerProviderType providerType);

    /**
     * 切换路径
     *
     * @param key         调用方做直播或者回放的唯一标识
     * @param playUrlPath
     */
    public abstract void changeDisplayPath(String key, String playUrlPath);

    /**
     * 开始播放
     */
    public abstract void play(String key) throws BaseVideoLiveError;

    /**
     * 重置媒体播放器
     *
     * @param key
     * @throws BaseVideoLiveError
     */
    public abstract void reset(String key) throws BaseVideoLiveError;

    /**
     * 停止播放
     */
    public abstract void stop(String key) throws BaseVideoLiveError;

    /**
     * 暂停播放
     */
    public abstract void pause(String key) throws BaseVideoLiveError;

    /**
     * 继续播放
     */
    public abstract void resume(String key) throws BaseVideoLiveError;

    /**
     * 设置播放速率
     *
     * @param key         调用方做直播或者回放的唯一标识
     * @param speedFactor 倍率
     * @throws BaseVideoLiveError 异常
     */
    public abstract void setPlaySpeed(String key, float speedFactor) throws BaseVideoLiveError;

    /**
     * 跳转到指定的时间位置
     *
     * @param key    调用方做直播或者回放的唯一标识
     * @param msec   the new seek position in milliseconds
     */
    public abstract void seekTo(String key, int msec);

    /**
     * 跳转到时间点的百分比
     *
     * @param key           调用方做直播或者回放的唯一标识
     * @param percentage    the new seek position with the percentage
     */
    public abstract void seekTo(String key, float percentage);

    /**
     * 获取指定key的视频当前播放停留的时间戳、长度为毫秒
     *
     * @param key 调用方做直播或者回放的唯一标识
     * @return 时间戳
     */
    public abstract int getCurrentPosition(String key);

    /**
     * 获取指定key的视频总时间长度，单位为毫秒
     *
     * @param key 调用方做直播或者回放的唯一标识
     * @return
     */
    public abstract int getDuration(String key);

    /**
     * 销毁
     *
     * @throws BaseVideoLiveError
     */
    public abstract void destory(String key) throws BaseVideoLiveError;

    /**
     * 获取指定key的视频播放器实例
     *
     * @param key 调用方做直播或者回放的唯一标识
     * @return 视频播放器
     */
    public VideoLiveMediaPlayer getVideoLiveMediaPlayer(String key) {
        // Returns null when no manager is set. Otherwise it returns whatever the manager holds for
        // key.
        return mVideoLiveMediaPlayerManager != null ? mVideoLiveMediaPlayerManager.getPlayer(key) : null;
    }

    /**
     * 获取播放路径
     * @param key 调用方做直播或者回放的唯一标识
     * @return 播放路径
     */
    public String getDisplayPath(String key) {
        // Returns "" only when no manager is set. Otherwise the path is read from the player the
        // manager returns for key.
        return mVideoLiveMediaPlayerManager != null ? mVideoLiveMediaPlayerManager.getPlayer(key).getDisplayPath() : "";
    }

    /**
     * 获取SDK版本号
     * @return SDK版本号
     */
    public abstract JSONObject getSdkVersion();
}
