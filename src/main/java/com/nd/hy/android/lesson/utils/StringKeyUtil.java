/*
 * Builds a lookup key from a URL type and quality, for example "type=a,quality=b".
 */
package com.nd.hy.android.lesson.utils;

public class StringKeyUtil {
    public static String getUrlsEntityKey(String urlType, String urlQuality) {
        return "type=" + urlType + ",quality=" + urlQuality;
    }

}
