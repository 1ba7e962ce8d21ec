/*
 * Keeps timestamp strings in a SharedPrefCache, storing each caller key behind the CACHE_KEY
 * prefix so that setCache and getCacheTimeStamp address the same entry; clear empties the whole
 * cache.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.smartcan.frame.util.AppContextUtils;

//CDN 索引时间戳
public class CDNIndexesTimeStampCache {
	private static final SharedPrefCache<String, String> cache;
	private static final String CACHE_KEY = "CDNIndexesTimeStampCacheKey";
	private static final String CACHE_NAME = "CDNIndexesTimeStampCache";
	static {
		cache = new SharedPrefCache<>(AppContextUtils.getContext(), CACHE_NAME,
				String.class);
	}

	public static void setCache(String key,String timeStamp) {

		cache.put(CACHE_KEY + key, timeStamp);
	}

	public static String getCacheTimeStamp(String key) {
		String timeStamp = cache.get(CACHE_KEY + key);
		// An absent entry is returned as an empty string, never as null.
		if (timeStamp == null) {
			timeStamp = "";
		}
		return timeStamp;
	}

	public static void clear() {
		cache.clear();
	}

}
