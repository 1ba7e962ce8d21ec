/*
 * Key-based contains, remove and clear operations shared by DiskCache and MemCache, each taking a
 * LoadContext.
 */
package com.velsavan.android.monet.core;

public interface LoadCache {

    boolean contains(LoadContext loadContext, String key);

    boolean remove(LoadContext loadContext, String key);

    void clear(LoadContext loadContext);
}
