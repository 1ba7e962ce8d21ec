/*
 * Adapts Glide's memory cache to the library's MemCache interface, with keys built by
 * GlideKeyGenerator.genOriginKey from the worker and the string key. contains and get build the
 * key with an EmptySignature, while put and remove use the two-argument form. Signatures stored in
 * SignUtil are managed here too: clear drops all of them, and remove drops one on request.
 * clear(View...) cancels Glide loads for the given views.
 */
package com.velsavan.android.monet.glide;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideKeyGenerator;
import com.bumptech.glide.load.engine.cache.GettableCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.RemovableCache;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.signature.EmptySignature;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MemCache;
import com.velsavan.android.monet.glide.util.SignUtil;

public class GlideMemCache implements MemCache {
    private LoadWorker worker;

    public GlideMemCache(LoadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void clear(LoadContext ctx) {
        // Drops every stored signature along with the bitmaps in memory.
        SignUtil.removeAll();
        Glide.get(ctx.getContext()).clearMemory();
    }

    @Override
    public boolean remove(LoadContext ctx, String key) {
        Key cacheKey = GlideKeyGenerator.genOriginKey(worker, key);

        // A caller can evict the bitmap but keep its signature by passing a context whose
        // isResetSign is false.
        if (ctx.isResetSign()) {
            SignUtil.remove(key);
        }

        MemoryCache memoryCache = EngineCompat.getMemoryCache(ctx.getContext());
        if (memoryCache instanceof RemovableCache) {
            return ((RemovableCache) memoryCache).removeByPrev(cacheKey);
        } else {
            // MemoryCache.remove returns the removed resource, so true means an entry was actually
            // present.
            return memoryCache.remove(cacheKey) != null;
        }
    }

    @Override
    public boolean contains(LoadContext ctx, String key) {
        EmptySignature sign = EmptySignature.obtain();

        MemoryCache memoryCache = EngineCompat.getMemoryCache(ctx.getContext());
        // Without GettableCache this is always false, even when the bitmap is in memory.
        return memoryCache instanceof GettableCache && ((GettableCache) memoryCache).get(GlideKeyGenerator.genOriginKey(worker, key, sign)) != null;
    }

    @Override
    public Bitmap get(LoadContext ctx, String key) {
        EmptySignature sign = EmptySignature.obtain();

        MemoryCache memoryCache = EngineCompat.getMemoryCache(ctx.getContext());
        if (memoryCache instanceof GettableCache) {
            return ((GettableCache) memoryCache).get(GlideKeyGenerator.genOriginKey(worker, key, sign));
        }
        return null;
    }

    @Override
    public Bitmap put(LoadContext ctx, String key, Bitmap bitmap) {
        // The key uses the two-argument form, not the EmptySignature form that get and contains
        // use.
        Key cacheKey = GlideKeyGenerator.genOriginKey(worker, key);
        // The bitmap is wrapped in a BitmapResource tied to Glide's bitmap pool, and the same
        // bitmap is returned unchanged.
        EngineCompat.getMemoryCache(ctx.getContext())
                .put(cacheKey, new BitmapResource(bitmap, Glide.get(ctx.getContext()).getBitmapPool()));
        return bitmap;
    }

    @Override
    public void clear(View... views) {
        // A null or empty array does nothing, and null elements are skipped.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    Glide.clear(view);
                }
            }
        }
    }
}
