/*
 * Returns the text after the first match of start in url, or "" when start is null or not found,
 * so "id=" in "a?id=42" gives "42".
 */
package com.nd.sdp.android.ele.rncommon.react.util;

public class UrlUtil {

    public static String getResourceId(String start, String url) {
        if (start == null || start.length() < 0)
            return "";
        int startIndex = url.indexOf(start);
        if (startIndex == -1)
            return "";
        return url.substring(startIndex + start.length());
    }
}
