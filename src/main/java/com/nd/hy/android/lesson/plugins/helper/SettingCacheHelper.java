/*
 * Holds three process-wide flags in static fields, so any code can read or write them without an
 * instance; each starts false and keeps its value until set again or cleared.
 */
package com.nd.hy.android.lesson.plugins.helper;

public class SettingCacheHelper {

    private static boolean isContainVideo;
    private static boolean isAudioMode;
    private static boolean isAutoPlay;

    public static void setIsContainVideo(boolean isContainVideo) {
        SettingCacheHelper.isContainVideo = isContainVideo;
    }

    public static boolean isContainVideo() {
        return SettingCacheHelper.isContainVideo;
    }

    public static void setIsAudioMode(boolean isAudioMode) {
        SettingCacheHelper.isAudioMode = isAudioMode;
    }

    public static boolean isAudioMode() {
        return SettingCacheHelper.isAudioMode;
    }

    public static void setIsAutoPlay(boolean isAutoPlay) {
        SettingCacheHelper.isAutoPlay = isAutoPlay;
    }

    public static boolean isAutoPlay() {
        return SettingCacheHelper.isAutoPlay;
    }

    /**
     * Resets only the video and audio-mode flags; isAutoPlay keeps whatever value it was last
     * given.
     */
    public static void clearCache() {
        SettingCacheHelper.isAudioMode = false;
        SettingCacheHelper.isContainVideo = false;
    }
}
