/*
 * Reaches into Glide's engine by reflection to read its map of active resources, then searches
 * that map for a bitmap whose key, rehashed by GlideKeyGenerator.getPrevKey, equals a given
 * string. The engine is taken once from the Glide instance for MonetContext's context and kept in
 * a static field, which later calls reuse.
 */
package com.bumptech.glide.load.engine;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.velsavan.android.monet.core.MonetContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EngineHacker {
    /**
     * Stays null until a context is available, so getEngine retries the lookup on every call until
     * then.
     */
    static Engine sEngine;

    private static Engine getEngine() {
        if (null == sEngine) {
            Context context = MonetContext.getContext();
            if (null != context) {
                Glide glide = Glide.get(context);
                // Reads Glide's private engine field; getFiled logs and returns null if the field
                // is missing.
                sEngine = (Engine) GlideKeyGenerator.getFiled(glide, "engine");
            }
        }
        return sEngine;
    }

    public static Map<Key, WeakReference<EngineResource<?>>> getActiveResources() {
        // When getEngine returns null, getFiled also returns null, so callers must handle a null
        // map.
        return (Map<Key, WeakReference<EngineResource<?>>>) GlideKeyGenerator.getFiled(getEngine(), "activeResources");
    }

    public static Bitmap findBitmapFromActive(String oldKey) {
        Map<Key, WeakReference<EngineResource<?>>> ars = getActiveResources();
        if (null == ars) return null;

        // The loop walks a copy, so entries added to or removed from the live map after copying
        // don't affect it.
        Map<Key, WeakReference<EngineResource<?>>> arsTmp = new HashMap<>();
        arsTmp.putAll(ars);
        for (Map.Entry<Key, WeakReference<EngineResource<?>>> ar : arsTmp.entrySet()) {
            if (null == ar.getValue()) continue;

            // The weak reference may already be cleared once the resource is released.
            EngineResource<?> res = ar.getValue().get();
            if (null == res) continue;

            String genKeyOld = GlideKeyGenerator.getPrevKey(ar.getKey());
            if (!genKeyOld.equals(oldKey)) continue;

            Object obj = res.get();
            if (null == obj) continue;
            else if (!(obj instanceof GlideBitmapDrawable)) continue;

            GlideBitmapDrawable bitmapDrawable = (GlideBitmapDrawable) obj;
            // The first match wins; with several matches, which one is returned follows HashMap
            // order and is not defined.
            return bitmapDrawable.getBitmap();
        }

        return null;
    }
}
