/*
 * Adapts Glide's disk cache to the library's DiskCache interface, turning each string key into a
 * Glide cache key with GlideKeyGenerator.genOriginKey and the worker given at construction. Every
 * call fetches the current Glide cache from EngineCompat, then uses the optional RemovableCache or
 * FetchableCache abilities through instanceof checks. When an ability is missing, remove falls
 * back to a plain delete, and queries report false, empty or null. clear and remove also act on
 * the OkHttp layer that EngineCompat manages.
 */
package com.velsavan.android.monet.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideKeyGenerator;
import com.bumptech.glide.load.engine.cache.FetchableCache;
import com.bumptech.glide.load.engine.cache.RemovableCache;
import com.velsavan.android.monet.core.DiskCache;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.glide.util.ThreadUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The worker is used only as an input to key generation, so keys here line up with the keys
 * generated for that worker's requests.
 */
public class GlideDiskCache implements DiskCache {
    private LoadWorker worker;

    public GlideDiskCache(LoadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void clear(LoadContext ctx) {
        Glide.get(ctx.getContext()).clearDiskCache();
        // Glide's disk cache is cleared first, then the OkHttp client is reset through
        // EngineCompat.
        EngineCompat.resetOkHttpClient(ctx.getContext());
    }

    @Override
    public boolean remove(LoadContext ctx, String key) {
        ThreadUtil.warnOnMainThread(key);
        // The OkHttp entry is removed before the Glide entry, so it is purged even when the Glide
        // branch below reports false.
        EngineCompat.removeOkhttpCache(ctx.getAppContext(), key);
        com.bumptech.glide.load.engine.cache.DiskCache diskCache = EngineCompat.getDiskCache(ctx.getContext());
        if (diskCache instanceof RemovableCache) {
            return ((RemovableCache) diskCache).removeByPrev(GlideKeyGenerator.genOriginKey(worker, key));
        } else {
            // A plain DiskCache.delete returns nothing, so this path reports true whether or not
            // an entry existed.
            diskCache.delete(GlideKeyGenerator.genOriginKey(worker, key));
            return true;
        }
    }

    @Override
    public boolean contains(LoadContext ctx, String key) {
        ThreadUtil.warnOnMainThread(key);
        com.bumptech.glide.load.engine.cache.DiskCache diskCache = EngineCompat.getDiskCache(ctx.getContext());
        if (diskCache instanceof FetchableCache) {
            File[] files = ((FetchableCache) diskCache).fetchFiles(GlideKeyGenerator.genOriginKey(worker, key));
            // A null array and an empty array both count as not cached.
            return files != null && files.length > 0;
        }
        // Without FetchableCache the cache cannot be queried, so this reports false even if an
        // entry exists.
        return false;
    }

    @Override
    public String getPath(LoadContext ctx) {
        File file = EngineCompat.getDiskCacheFile(ctx.getContext());
        // Null when EngineCompat yields no cache directory.
        return file == null ? null : file.getAbsolutePath();
    }

    @Override
    public List<File> findFiles(LoadContext ctx, String key) {
        ThreadUtil.warnOnMainThread(key);
        com.bumptech.glide.load.engine.cache.DiskCache diskCache = EngineCompat.getDiskCache(ctx.getContext());
        if (diskCache instanceof FetchableCache) {
            File[] files = ((FetchableCache) diskCache).fetchFiles(GlideKeyGenerator.genOriginKey(worker, key));

            if (files != null && files.length > 0) {
                // Arrays.asList gives a fixed-size view over the array, so callers cannot add or
                // remove elements.
                return Arrays.asList(files);
            }
        }

        // The shared immutable empty list, returned both when nothing is cached and when the cache
        // cannot be queried.
        return Collections.emptyList();
    }

    @Override
    public File findSource(LoadContext ctx, String key) {
        ThreadUtil.warnOnMainThread(key);
        com.bumptech.glide.load.engine.cache.DiskCache diskCache = EngineCompat.getDiskCache(ctx.getContext());
        if (diskCache instanceof FetchableCache) {
            return ((FetchableCache) diskCache).fetchSourceFile(GlideKeyGenerator.genOriginKey(worker, key));
        }
        return null;
    }
}
