package com.hy.nd.android.video.player.data.config;

/**
 * 平台地址
 */
public interface Platform {

    /**
     * 播放错误日志的上报地址
     */
    String getVideoErrorUploadUrl();
}
