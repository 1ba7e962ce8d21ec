/*
 * Fresco cache-key factory that makes images from a fixed group of hosts share one cache entry per
 * path, query and fragment.
 */
package com.nd.android.react.wrapper.core.shell;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * <p>Title:ImageCacheKeyFactory</p>
 */

public class ImageCacheKeyFactory  extends DefaultCacheKeyFactory {

    private static final String DEFAULT_CS_HOSTS_AUTHORITY = "cs.example";
    private static final String CS_HOSTS = "cs.example,cl-cs.example,fz-cs.example,cdncs.example";
    @Override
    protected Uri getCacheKeySourceUri(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host) || !("," + CS_HOSTS + ",").contains("," + host + ",")) {
            return super.getCacheKeySourceUri(uri);
        }

        // 统一所有cs童鞋服务资料同一地址
        return new Uri.Builder()
                .scheme(uri.getScheme())
                .authority(DEFAULT_CS_HOSTS_AUTHORITY)
                .path(uri.getPath())
                .query(uri.getQuery())
                .fragment(uri.getFragment())
                .build();
    }
}
