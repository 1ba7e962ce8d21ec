package com.hy.nd.android.video.player.data.config;

/**
 * 各环境的平台地址
 */
public enum PlatformImpl implements Platform {

    DEV("http://elearning-log.dev.example/v1/log/play/error"),
    TEST("http://elearning-log.debug.example/v1/log/play/error"),
    PRE_FORMAL("http://elearning-log.beta.example/v1/log/play/error"),
    RELEASE("https://elearning-log.sdp.example/v1/log/play/error"),
    AWS("https://elearning-log.aws.example/v1/log/play/error"),
    DYEJIA("https://elearning-log.dyejia.example/v1/log/play/error");

    private final String mVideoErrorUploadUrl;

    PlatformImpl(String videoErrorUploadUrl) {
        mVideoErrorUploadUrl = videoErrorUploadUrl;
    }

    @Override
    public String getVideoErrorUploadUrl() {
        return mVideoErrorUploadUrl;
    }
}
