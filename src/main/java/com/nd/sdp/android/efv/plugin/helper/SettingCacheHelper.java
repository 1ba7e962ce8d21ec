/*
 * Static flags for video line and playback settings, shared across the process and read or written
 * without an instance.
 */
package com.nd.sdp.android.efv.plugin.helper;

/**
 * 设置项缓存帮助类
 *
 */
public class SettingCacheHelper {

    //视频线路设置-是否为带开头和封尾视频
    private static boolean isContainVideo;

    //视频线路设置-是否为纯音频配置
    private static boolean isAudioMode;

    //视频设置-是否自动播放
    private static boolean isAutoPlay;

    public static void setIsContainVideo(boolean isContainVideo) {
        SettingCacheHelper.isContainVideo = isContainVideo;
    }

    public static boolean isContainVideo() {
        return isContainVideo;
    }

    public static void setIsAudioMode(boolean isAudioMode) {
        SettingCacheHelper.isAudioMode = isAudioMode;
    }

    public static boolean isAudioMode() {
        return isAudioMode;
    }

    public static void setIsAutoPlay(boolean isAutoPlay) {
        SettingCacheHelper.isAutoPlay = isAutoPlay;
    }

    public static boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * Resets only the audio-mode and contain-video flags to false; isAutoPlay keeps its value.
     */
    public static void clearCache() {
        SettingCacheHelper.isAudioMode = false;
        SettingCacheHelper.isContainVideo = false;
    }

}
