package com.velsavan.android.monet.core;

import java.io.File;
import java.util.List;

/**
 * Cache of files on disk, looked up by exact key or by key prefix inside the directory getPath
 * returns.
 */
public interface DiskCache extends LoadCache{

    /**
     * get the cache file dir
     * @return
     */
    String getPath(LoadContext loadContext);

    /**
     * find a cache file by key
     * @param key key
     * @param loadContext
     * @return
     */
    File findSource(LoadContext loadContext, String key);

    /**
     * find all cache files by prefix
     * @param keyPrefix key prefix
     * @param loadContext
     * @return
     */
    List<File> findFiles(LoadContext loadContext, String keyPrefix);

}
