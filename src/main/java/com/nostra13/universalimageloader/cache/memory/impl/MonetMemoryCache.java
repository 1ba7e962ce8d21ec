/*
 * Adapts the loader's memory cache interface onto the Monet memory keeper for the app context,
 * looking the keeper up again on each call, so no bitmaps are held in this class. A removal also
 * stamps the key with the current time in a shared static map, which getVersion reads.
 */
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import androidx.collection.ArrayMap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsavan.android.monet.wrapper.MemoryKeeper;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.Collection;

public class MonetMemoryCache implements MemoryCache {
    /**
     * Maps a key to the wall-clock millis of its last removal; clear() leaves these entries in
     * place.
     */
    private static ArrayMap<String, Long> sInvalidCacheVersion = new ArrayMap<>();

    @Override
    public boolean put(String key, Bitmap value) {
        Monet.get(ImageLoader.getInstance().getAppContext()).memory()
                .put(key, value);
        return true;
    }


    @Override
    public Bitmap get(String key) {
        return Monet.get(ImageLoader.getInstance().getAppContext()).memory().get(key);
    }

    @Override
    public Bitmap remove(String key) {
        MemoryKeeper keeper = Monet.get(ImageLoader.getInstance()
                .getAppContext()).memory();
        // Read before removing so the evicted bitmap can be returned, or null if there was none.
        Bitmap bitmap = keeper.get(key);
        keeper.remove(key);
        sInvalidCacheVersion.put(key, System.currentTimeMillis());
        return bitmap;
    }

    @Override
    public Collection<String> keys() {
        // Always a new, empty list; the keeper's keys are not listed.
        return new ArrayList<String>();
    }

    @Override
    public void clear() {
        Monet.get(ImageLoader.getInstance().getAppContext()).memory().clear();
    }

    /**
     * Null when the key was never removed through this class.
     */
    public static Long getVersion(String key) {
        return sInvalidCacheVersion.get(key);
    }
}
