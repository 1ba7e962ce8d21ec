/*
 * Classifies a media URL by its extension, returning that extension with its dot, or an empty
 * string when none match.
 */
package com.nd.sdp.ele.android.video.common.util;

/**
 * 视频类型工具类
 */
public class VideoTypeUtil {

    /**
     * 根据视频的url后缀判断视频的类型
     *
     * @param videoUrl 视频Url
     */
    public static String getVideoType(String videoUrl) {

        // An extension counts at the end or just before a query, so "a.mp4?t=1" gives ".mp4".
        // Checks run in this order and the first match wins; a null URL throws.
        if (videoUrl.endsWith(".mp4") || videoUrl.contains(".mp4?")) {
            return ".mp4";
        } else if (videoUrl.endsWith(".f4v") || videoUrl.contains(".f4v?")) {
            return ".f4v";
        } else if (videoUrl.endsWith(".flv") || videoUrl.contains(".flv?")) {
            return ".flv";
        } else if (videoUrl.endsWith(".mp3") || videoUrl.contains(".mp3?")) {
            return ".mp3";
        } else if (videoUrl.endsWith(".m3u8") || videoUrl.contains(".m3u8?")) {
            return ".m3u8";
        } else {
            return "";
        }
    }
}
