package com.bumptech.glide.load.engine.cache;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;

/**
 * Stand-in for the monet extra in Glide's cache package (not in Glide 3.7.0): a memory cache that hands out
 * the bitmap kept under an origin key, or null.
 */
public interface GettableCache {
    Bitmap get(Key permanentSign);
}
