/*
 * Shared constants for the video module: a cache-time reset marker, initial and invalid playback
 * speeds, and the loopback address.
 */
package com.nd.sdp.ele.android.video.common.constant;

/**
 * 全局常量类
 */
public class VideoConstant {
    public static final int CACHE_TIME_RESET = -1;
    public static final float INIT_SPEED = 1.01f;
    public static final float INVALID_SPEED = 0.0f;
    public static final String LOCAL_IP = "http://127.0.0.1";
}
