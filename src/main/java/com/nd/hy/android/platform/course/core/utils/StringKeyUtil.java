/*
 * Builds a cache key from a file type and video quality, e.g. (1, 2) gives "type=1,quality=2".
 */
package com.nd.hy.android.platform.course.core.utils;

public class StringKeyUtil {

    public static String getUrlsEntityKey(int fileType, int videoFormat) {
        StringBuilder builder = new StringBuilder(20);
        builder.append("type=")
                .append(fileType)
                .append(",quality=")
                .append(videoFormat);
        return builder.toString();
    }
}
