/*
 * Returns the part of a URL that follows the host, which the handler uses as the MAC resource id.
 */
package com.nd.hy.android.http.log.util;

public class UrlUtil {

    /**
     *  截取最后一个host后面的资源，host必需在url中,允许产生资源id为空
     * */
    public static String getResourceId(String host, String url) {
        if (host == null || host.length() < 0) {
            return "";
        }
        int contentIndex = url.indexOf(host);
        if (contentIndex == -1) return "";
        return url.substring(contentIndex + host.length());
    }
}
