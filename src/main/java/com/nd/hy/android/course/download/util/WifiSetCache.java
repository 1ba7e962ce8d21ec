/*
 * Persists the download-only-on-wifi switch in shared preferences; DownloadErrorHandler reads it
 * to pause downloads on mobile data.
 */
package com.nd.hy.android.course.download.util;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.frame.util.AppContextUtils;

public class WifiSetCache {

    private static final String CACHE_NAME = "WIFI_HAD_SET_CACHE";

    private static final String KEY = "DOWNLOAD_ONLY_WIFI";

    /**
     * Created when the class first loads, so the app context must already be available by then.
     */
    private static final SharedPrefCache<String, Boolean> cache = new SharedPrefCache<>(AppContextUtils.getContext(),
            CACHE_NAME, Boolean.class);


    public static boolean get() {
        // 未设置时取出为 null,此时默认为 true
        return cache.get(KEY) == null ? true : cache.get(KEY);
    }

    public static void set(boolean isWifi) {
        cache.put(KEY, isWifi);
    }

}
