package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

/**
 * Stand-in for the maker's build of Universal Image Loader, which keeps the older name of the unlimited disk cache
 * (the callers hand it to DisplayImageOptions.Builder.discCache): UIL 1.9.5's UnlimitedDiskCache.
 */
@Deprecated
public class UnlimitedDiscCache extends UnlimitedDiskCache {

    public UnlimitedDiscCache(File cacheDir) {
        super(cacheDir);
    }
}
