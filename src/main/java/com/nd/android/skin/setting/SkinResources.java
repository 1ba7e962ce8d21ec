/*
 * Enum singleton caching Resources objects by string key in a WeakHashMap.
 */
package com.nd.android.skin.setting;

import android.content.res.Resources;

import java.util.WeakHashMap;

public enum SkinResources {
    INSTANCE;
    private WeakHashMap<String, Resources> mResourceCache = new WeakHashMap<>();

    public void put(String key, Resources resources) {
        // The first Resources stored under a key wins; later puts for that key are ignored.
        if (mResourceCache.containsKey(key)) return;
        mResourceCache.put(key, resources);
    }

    public Resources get(String key) {
        return mResourceCache.get(key);
    }
}
