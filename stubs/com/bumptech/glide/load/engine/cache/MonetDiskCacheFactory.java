package com.bumptech.glide.load.engine.cache;

/**
 * Stand-in for the monet extra in Glide's cache package (not in Glide 3.7.0): the disk cache factory monet
 * hands Glide. It builds Glide's own disk LRU cache, which is neither Fetchable nor Removable, so monet's
 * disk lookups by origin key find nothing.
 */
public class MonetDiskCacheFactory extends DiskLruCacheFactory {

    public MonetDiskCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, int diskCacheSize) {
        super(cacheDirectoryGetter, diskCacheSize);
    }
}
