/*
 * Persists one numeric cache version in shared preferences under a fixed key, so setCacheVersion
 * overwrites the single stored value.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ReadCacheVersion {
    private static final String CACHE_NAME = "ReadCacheVersionCACHE";
    private static final String CACHE_KEY = "ReadCacheVersion_KEY";

    /**
     * Built when the class first loads, reading the application context at that moment.
     */
    private static final SharedPrefCache<String, Long> cache = new SharedPrefCache<String, Long>(
            AppContextUtils.getContext(), CACHE_NAME, Long.class);

    public static void setCacheVersion(long cacheVersion) {
        cache.put(CACHE_KEY, cacheVersion);
    }

    public static long getCacheVersion() {
        Long cacheVersionTime = cache.get(CACHE_KEY);
        // If nothing has been stored yet, the version reads as 0.
        if (cacheVersionTime == null) {
            return 0L;
        }
        return cacheVersionTime.longValue();
    }

    public static void clear() {
        cache.clear();
    }
}
