/*
 * Holds process-wide Glide and OkHttp caches, created lazily once. Every getter first calls
 * createAll, which on its first run builds the memory cache sized by MemorySizeCalculator, the
 * disk cache factory and disk cache, the source cache directory, and the OkHttp response cache.
 * getCacheOkClient builds a single shared OkHttpClient on that cache. resetOkHttpClient swaps in a
 * new cache and drops the client so the next call rebuilds it.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.cache.MonetDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MonetMemoryCache;
import com.velsavan.android.monet.core.MonetLogger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

class EngineCompat {
    private static DiskCache sDiskCache;
    private static File sDiskCacheFile;
    private static File sDiskSourceCacheFile;
    private static BitmapPool sBitmapPool;
    private static MemoryCache sMemoryCache;
    private static MemorySizeCalculator sCalculator;
    static volatile OkHttpClient sCacheClient;
    private static MonetDiskCacheFactory sCacheFactory;
    private static Cache sOkHttpCache;
    /**
     * Set only at the end of createAll, after every field is assigned.
     */
    private static boolean sHasInit;

    public static boolean isHasInit() {
        return sHasInit;
    }

    /**
     * The body runs once per process under the class lock; later calls only take the lock and
     * check sHasInit.
     */
    private static void createAll(Context context) {
        synchronized (EngineCompat.class) {
            if (!sHasInit) {
                synchronized (EngineCompat.class) {
                    final Context appCtx = context.getApplicationContext();
                    //should be application's context
                    sCalculator = new MemorySizeCalculator(appCtx);
                    sMemoryCache = new MonetMemoryCache(sCalculator.getMemoryCacheSize());

                    // sDiskCacheFile is assigned only when the factory calls this getter, so
                    // getDiskCacheFile returns null until that happens.
                    sCacheFactory = new MonetDiskCacheFactory(
                            new MonetDiskCacheFactory.CacheDirectoryGetter() {
                                @Override
                                public File getCacheDirectory() {
                                    sDiskCacheFile =
                                            createCacheDirectory(appCtx, Constants.MONET_DISK_CACHE_DIR);
                                    return sDiskCacheFile;
                                }
                            }, 262144000);
                    // This must run before genOkHttpCache, because the OkHttp Cache is built on
                    // this directory.
                    sDiskSourceCacheFile =
                            createCacheDirectory(appCtx, Constants.MONET_SOURCE_DISK_CACHE_DIR);
                    sOkHttpCache = genOkHttpCache(context);
                    sDiskCache = sCacheFactory.build();
                    sHasInit = true;
                }
            }
        }
    }

    /**
     * Returns null when the platform has no cache directory. It only builds the path and does not
     * create the directory.
     */
    private static File createCacheDirectory(Context context, String cacheName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        if (cacheName != null) {
            cacheDir = new File(cacheDir, cacheName);
        }
        return cacheDir;
    }

    static MemoryCache getMemoryCache(Context context) {
        createAll(context);
        return sMemoryCache;
    }

    private static MemorySizeCalculator getCalculator(Context context) {
        createAll(context);
        return sCalculator;
    }

    static MonetDiskCacheFactory getCacheFactory(Context context) {
        createAll(context);
        return sCacheFactory;
    }

    /**
     * Falls back to Glide's DiskCacheAdapter when the factory built no cache, so callers never
     * receive null.
     */
    static DiskCache getDiskCache(Context context) {
        createAll(context);
        if (sDiskCache == null) {
            sDiskCache = new DiskCacheAdapter();
        }
        return sDiskCache;
    }

    static File getDiskCacheFile(Context context) {
        createAll(context);
        return sDiskCacheFile;
    }

    static File getDiskSourceCacheFile(Context context) {
        createAll(context);
        return sDiskSourceCacheFile;
    }

    private static Cache getOkHttpCache(Context context) {
        createAll(context);
        return sOkHttpCache;
    }

    /**
     * A failed delete is only logged, and the reset goes on. A new Cache is made on the same
     * directory, and clearing sCacheClient makes the next getCacheOkClient build a client on it.
     */
    static void resetOkHttpClient(Context context) {
        try {
            getOkHttpCache(context).delete();
        } catch (IOException e) {
            MonetLogger.e("delete OkHttpCache FAIL!", e);
        }
        synchronized (EngineCompat.class) {
            sOkHttpCache = genOkHttpCache(context);
            sCacheClient = null;
        }
    }

    /**
     * Needs an exact match against the cached URL. Only the first match is removed, and an
     * IOException yields false.
     */
    public static boolean removeOkhttpCache(Context context, String key) {
        boolean remove = false;
        try {
            Cache cache = getOkHttpCache(context);
            Iterator<String> iterator = cache.urls();
            while (iterator.hasNext()) {
                String url = iterator.next();
                if (url.equals(key)) {
                    iterator.remove();
                    remove = true;
                    break;
                }
            }
        } catch (IOException e) {
            MonetLogger.w("remove cache error", e);
        }
        return remove;
    }

    /**
     * Double-checked locking on the volatile field. The scheduler is used only when a client is
     * built, so later calls with a different scheduler still get the existing client.
     */
    static OkHttpClient getCacheOkClient(Context context, ProgressStreamModelLoader.ProgressScheduler scheduler) {
        if (sCacheClient == null) {
            Cache okHttpCache = getOkHttpCache(context);
            synchronized (EngineCompat.class) {
                if (sCacheClient == null) {
                    sCacheClient = new OkHttpClient.Builder().addInterceptor(new ProgressStreamModelLoader.ProgressInterceptor(scheduler)).cache(okHttpCache).build();
                }
            }
        }
        return sCacheClient;
    }

    private static Cache genOkHttpCache(Context context) {
        // OkHttp's maxSize is in bytes: 209715200 = 200 x 1024 x 1024.
        return new Cache(sDiskSourceCacheFile, 209715200L);
    }
}
