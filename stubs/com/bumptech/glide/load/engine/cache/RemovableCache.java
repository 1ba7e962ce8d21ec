package com.bumptech.glide.load.engine.cache;

import com.bumptech.glide.load.Key;

/**
 * Stand-in for the monet extra in Glide's cache package (not in Glide 3.7.0): a cache that drops every entry
 * built from the given origin key, whatever its size or transformation.
 */
public interface RemovableCache {
    boolean removeByPrev(Key prevSign);
}
