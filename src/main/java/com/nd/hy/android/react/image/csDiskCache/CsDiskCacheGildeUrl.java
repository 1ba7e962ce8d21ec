/*
 * Gives Glide a cache key in which several alternate storage hosts are rewritten to one default
 * host. The same file fetched from any of them then maps to one cache entry. Each constructor
 * keeps the URL text, and it is used only when Glide asks for the cache key.
 */
package com.nd.hy.android.react.image.csDiskCache;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.net.URL;

/**
 * GlideUrl，其缓存键把 CS 的其他域名统一替换为默认域名
 */

public class CsDiskCacheGildeUrl extends GlideUrl {

    /**
     * CS 相关域名
     */
    private static final String CS_HOSTS = "store.media.example,west-store.media.example,east-store.media.example,edgestore.media.example";

    private static final String DEFAULT_CS_HOSTS_AUTHORITY = "store.media.example";

    /**
     * 缓存键中替换为默认域名的 CS 域名
     */
    private static final String[] CS_HOST_lIST = {
            "west-store.media.example",
            "east-store.media.example",
            "edgestore.media.example"
    };

    /**
     * Copy of the URL text. It stays null when a null URL object is passed, which sends
     * getCacheKey to the parent's key.
     */
    private String mUrl;

    public CsDiskCacheGildeUrl(String url) {
        super(url);
        this.mUrl = url;
    }

    public CsDiskCacheGildeUrl(URL url) {
        super(url);
        if (url != null) {
            mUrl = url.toString();
        }
    }

    public CsDiskCacheGildeUrl(URL url, Headers headers) {
        super(url, headers);
        if (url != null) {
            mUrl = url.toString();
        }
    }

    public CsDiskCacheGildeUrl(String url, Headers headers) {
        super(url, headers);
        this.mUrl = url;
    }

    @Override
    public String getCacheKey() {
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains(DEFAULT_CS_HOSTS_AUTHORITY)) {
            Log.d(CsDiskCacheGildeUrl.class.getSimpleName(), "getCacheKey() "+mUrl);
            for (String host : CS_HOST_lIST) {
                if (mUrl.contains(host)) {
                    mUrl = mUrl.replace(host, DEFAULT_CS_HOSTS_AUTHORITY);
                }
            }
            return mUrl;
        } else {
            return super.getCacheKey();
        }
    }
}
