/*
 * Glide module that installs the caches supplied by EngineCompat and sets Glide's view tag id
 * while Glide is being built. Once Glide exists, it uses reflection to swap the engine's source
 * and disk-cache executors for MonetMixExecutor instances, and it can replace the bitmap pool. The
 * reflection depends on the private field names engine, engineJobFactory, sourceService,
 * diskCacheService and bitmapPool; missing fields are logged as warnings.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.MonetMixExecutor;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.glide.util.Config;
import com.velsavan.android.monet.glide.util.ReflectUtil;

public class MonetGlideModule implements GlideModule {

    /**
     * Using monet cache in Glide.
     */
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // The same EngineCompat getters feed GlideMemCache and GlideDiskCache.
        builder.setMemoryCache(EngineCompat.getMemoryCache(context));
        builder.setDiskCache(EngineCompat.getCacheFactory(context));
        try {
            // Glide 3 throws IllegalArgumentException if the tag id is set twice or after a
            // request has run, and that case is only logged.
            ViewTarget.setTagId(R.id.monet_ext_glide_tag_id);
        } catch (IllegalArgumentException e) {
            MonetLogger.d("ViewTarget.setTagId() fail.");
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        Engine engine = (Engine) ReflectUtil.getField(glide, "engine");
        if (engine != null) {
            Object factory = ReflectUtil.getField(engine, "engineJobFactory");
            if (factory != null) {
                ReflectUtil.setField(factory, "sourceService", new MonetMixExecutor("resize"));
                ReflectUtil.setField(factory, "diskCacheService", new MonetMixExecutor("diskCache", 2));
            } else {
                MonetLogger.w("Not found engineJobFactory field.");
                // This early return also skips the custom bitmap pool below.
                return;
            }
        } else {
            // A missing engine field still falls through to the bitmap pool step.
            MonetLogger.w("Not found engine field.");
        }

        if (Config.isUseCustomBitmapPool()) {
            BitmapPool bitmapPool = createBitmapPool(context);
            ReflectUtil.setField(glide, "bitmapPool", bitmapPool);
        }
    }

    private static BitmapPool createBitmapPool(Context context) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);

        // On API 11 and newer the pool is an LruBitmapPool sized by MemorySizeCalculator; below
        // that, BitmapPoolAdapter pools nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int size = calculator.getBitmapPoolSize();
            return new LruBitmapPool(size);
        } else {
            return new BitmapPoolAdapter();
        }
    }

}
