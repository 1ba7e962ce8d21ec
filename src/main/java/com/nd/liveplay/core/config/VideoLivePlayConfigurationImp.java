/*
 * Defines the keys under which live playback settings are named: native stream logging,
 * mobile-network playback, decoder, per-buffer duration cap, media type, video scaling mode and
 * auto-connection. It also defines the two integer values for the media type key, and isValid
 * accepts every configuration.
 */
package com.nd.liveplay.core.config;

import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;

/**
 * 直播播放配置
 */
public class VideoLivePlayConfigurationImp extends VideoLivePlayConfiguration {

    public VideoLivePlayConfigurationImp() {
    }

    @Override
    public boolean isValid() {
        // Returns true whichever keys have been set.
        return true;
    }

    /**
     * 是否开启流媒体日志
     *
     */
    public static final String KEY_NATIVE_LOG = "KEY_NATIVE_LOG";

    /**
     * 允许启用移动网络播放
     *
     */
    public static final String KEY_ALLOW_MOBILE_NET = "KEY_ALLOW_MOBILE_NET";

    /**
     * 启用的解码方式
     *
     */
    public static final String KEY_DEFAULT_DECODER = "KEY_DEFAULT_DECODER";

    /**
     * 视频每次缓冲时间配置上限
     *
     */
    public static final String KEY_MAX_BUFFER_DURATION = "KEY_MAX_BUFFER_DURATION";

    /**
     * 视频播放模式 点播 直播
     *
     */
    public static final String KEY_MEDIA_TPYE = "KEY_MEDIA_TPYE";

    /**
     * Values for KEY_MEDIA_TPYE: live is 0 and on-demand is 1.
     */
    public static final int KEY_MEDIA_TPYE_LIVE = 0;
    public static final int KEY_MEDIA_TPYE_VOD = 1;

    /**
     * 视频填充屏幕的模式
     *
     */
    public static final String KEY_VIDEO_SCALING_MODE = "KEY_VIDEO_SCALING_MODE";

    /**
     * 是否自动连接
     *
     */
    public static final String KEY_ALLOW_AUTO_CONNECTION = "KEY_ALLOW_AUTO_CONNECTION";

}
