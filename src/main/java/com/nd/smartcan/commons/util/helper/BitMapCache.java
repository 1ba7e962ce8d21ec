package com.nd.smartcan.commons.util.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存中的图片缓存, 总大小为最大内存的 1/8
 */
public final class BitMapCache {

    private static final BitMapCache sInstance = new BitMapCache();

    private final LruCache<String, Bitmap> mCache;

    private BitMapCache() {
        int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static BitMapCache getInstance() {
        return sInstance;
    }

    public void addBitmapCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    /**
     * 没有时返回 null
     */
    public Bitmap getBitmapCacheByKey(String key) {
        return key == null ? null : mCache.get(key);
    }
}
