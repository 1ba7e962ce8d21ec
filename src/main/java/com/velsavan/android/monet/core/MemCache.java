package com.velsavan.android.monet.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * In-memory Bitmap store keyed by string. Besides the key operations of LoadCache, it has a
 * deprecated way to clear by view.
 */
public interface MemCache extends LoadCache {

    /**
     * get Bitmap from cache
     * @param loadContext
     * @param key key
     * @return
     */
    Bitmap get(LoadContext loadContext, String key);

    /**
     * put a Bitmap to cache
     * @param loadContext
     * @param key key
     * @param bitmap Bitmap
     * @return the old Bitmap
     */
    Bitmap put(LoadContext loadContext, String key, Bitmap bitmap);

    /**
     * remove the Bitmap in the view
     * @param views view
     */
    @Deprecated
    void clear(View... views);
}
