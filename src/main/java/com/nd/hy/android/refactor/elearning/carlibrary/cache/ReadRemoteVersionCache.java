/*
 * Stores one version string per resource URL in shared preferences. The key is the fixed prefix
 * joined to the URL, so resUrl "a" is stored under "ReadRemoteVersionCache0910_KEYa".
 */
package com.nd.hy.android.refactor.elearning.carlibrary.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ReadRemoteVersionCache {

    private static final String CACHE_NAME = "ReadRemoteVersionCache0910";
    private static final String CACHE_KEY = CACHE_NAME + "_KEY";

    private static final SharedPrefCache<String, String> cache = new SharedPrefCache<String, String>(
            AppContextUtils.getContext(), CACHE_NAME, String.class);

    public static void setCacheVersion(String resUrl, String noticeVersion) {
        cache.put(CACHE_KEY+resUrl, noticeVersion);
    }

    public static String getCacheVersion(String resUrl) {
        String versionStr = cache.get(CACHE_KEY+resUrl);
        // An unknown URL yields an empty string rather than null.
        if (versionStr == null) {
            return "";
        }
        return versionStr;
    }

    /**
     * Drops the stored versions for all URLs at once.
     */
    public static void clear() {
        cache.clear();
    }
}
