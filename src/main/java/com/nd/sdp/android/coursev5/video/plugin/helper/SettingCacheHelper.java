/*
 * Holds three playback flags in static fields, so every caller in the process reads and writes the
 * same values through plain setters and getters.
 */
package com.nd.sdp.android.coursev5.video.plugin.helper;

/**
 * 设置信息缓存助手
 */

public class SettingCacheHelper {

    private static boolean isContainVideo;
    private static boolean isAudioMode;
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

    //清除缓存
    public static void clearCache() {
        // Only the audio-mode and contains-video flags are reset here; the auto-play flag keeps
        // its value across a clear.
        isAudioMode = false;
        isContainVideo = false;
    }
}
