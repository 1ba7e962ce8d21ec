/*
 * Turns an image address into a disk-cacheable Glide URL, first rewriting addresses that start
 * with "asset:" into Android asset file paths, and attaching request headers when given.
 */
package com.nd.hy.android.react.image;

import com.bumptech.glide.load.model.Headers;
import com.nd.hy.android.react.image.csDiskCache.CsDiskCacheGildeUrl;

public class GlideUrlCreator {

    public static CsDiskCacheGildeUrl create(String item) {
        return create(item, null);
    }

    public static CsDiskCacheGildeUrl create(String item, Headers headers) {

        // Only addresses starting with "asset:" are rewritten; a null or any other address passes
        // through unchanged.
        if (item != null && item.startsWith("asset:")) {
            item = replaceFrescoAssetUrl(item);
        }

        if (headers == null) {
            return new CsDiskCacheGildeUrl(item);
        } else {
            return new CsDiskCacheGildeUrl(item, headers);
        }
    }

    public static String replaceFrescoAssetUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.replace("asset://", "file:///android_asset");
        return url;
    }
}
