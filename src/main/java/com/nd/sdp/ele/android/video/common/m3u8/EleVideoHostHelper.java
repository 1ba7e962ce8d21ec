package com.nd.sdp.ele.android.video.common.m3u8;

/**
 * 视频密钥服务的地址: 业务组件启动时按环境配置写入, 取加密视频的密钥时使用
 */
public enum EleVideoHostHelper {
    INSTANCE;

    private String mVideoKeyHost;

    public String getVideoKeyHost() {
        return mVideoKeyHost;
    }

    public void setVideoKeyHost(String videoKeyHost) {
        mVideoKeyHost = videoKeyHost;
    }
}
