package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

/**
 * Generating the static, realtime url or download url.
 *
 * <h3>Static</h3>
 *
 *      String url = ImageUrlFactory.staticUrl()
 *                                  .path("/sss/123/sdf")
 *                                  .name("sds")
 *                                  .url();
 *
 * <h3>Realtime</h3>
 *
 *      String url = ImageUrlFactory.realUrl()
 *                                  .path("/sss/123/sdf")
 *                                  .name("sds")
 *                                  .url();
 *
 * <h3>Download</h3>
 *
 *      String url = ImageUrlFactory.downUrl()
 *                                  .dentryId("xxxxxxxxx")
 *                                  .name("sds")
 *                                  .url();
 */
public class ImageUrlFactory {

    /**
     * For static url
     */
    public static Static staticUrl() {
        // Each call returns a new builder backed by CSManagerImpl. Builder constructors are
        // package-private, so these methods are the public entry points.
        return new Static();
    }

    /**
     * For download url(download in range)
     */
    public static Down downUrl() {
        return new Down();
    }

    /**
     * For realtime url
     */
    public static Real realUrl() {
        return new Real();
    }

    /**
     * For static & original url
     */
    public static StaticOriginal staticOriginUrl(){
        // Original variants never send a size or an ext.
        return new StaticOriginal();
    }

    /**
     * For realtime & original url
     */
    public static RealOriginal realOriginUrl() {
        return new RealOriginal();
    }

    /**
     * For download & original url(download in range)
     */
    public static DownOriginal downOriginUrl() {
        return new DownOriginal();
    }

    /**
     * Append or replace property for a url
     * @param url url
     */
    public static UrlAppender appendUpon(String url) {
        // Null and empty urls are rejected before parsing.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url cannot be empty");
        }

        // Edits apply to the parsed copy; read the result through url().
        return new UrlAppender(url);
    }

}
