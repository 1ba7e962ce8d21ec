package com.bumptech.glide.load.engine.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Stand-in for the monet extra in Glide's cache package (not in Glide 3.7.0): a disk cache that lists the
 * files kept for an origin key and its source file.
 */
public interface FetchableCache {
    File[] fetchFiles(Key key);

    File fetchSourceFile(Key key);
}
