/*
 * Counts null, empty and any string starting with "http", https included, as a network URL;
 * everything else is a local file.
 */
package com.nd.sdp.ele.android.video.common.util;

import android.text.TextUtils;

public class VideoUrlUtil {

    public static boolean isFile(String url) {
        return !isHttpUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        return TextUtils.isEmpty(url) || url.startsWith("http");
    }
}
