/*
 * Holds a process-wide switch for automatic quality change, true by default, plus the loading time
 * constant used while that change happens.
 */
package com.nd.sdp.ele.android.video.common.util;

public class AutoChangeQualityUtil {

    /**
     * 自动切换清晰度的loading时长
     */
    public static final int AUTO_CHANGE_QUALITY_LOADING_TIME = 10;

    /**
     * 视频是否在自动切换清晰度
     */
    private static boolean isAutoQuality = true;

    public static boolean isAutoQuality() {
        return isAutoQuality;
    }

    public static void setAutoQuality(boolean autoQuality) {
        isAutoQuality = autoQuality;
    }
}
