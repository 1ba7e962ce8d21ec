/*
 * Keeps a reported upload progress value from going backwards for each key by caching the highest
 * value seen. Callers pass raw progress through compenstate, may overwrite it with setProgress,
 * and drop it with clear or clearAll.
 */
package com.nd.smartcan.content.obj.upload.helper;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgressCompenstateHelper {
    private final String TAG = ProgressCompenstateHelper.class.getSimpleName();
    /**
     * Lazily created by the synchronized getInstance; the public constructor still allows separate
     * instances with their own caches.
     */
    private static ProgressCompenstateHelper instance = null;

    private Map<String, Long> mProgressCacheMap;

    public static synchronized ProgressCompenstateHelper getInstance() {

        if(null == instance){
            instance = new ProgressCompenstateHelper();
        }

        return instance;
    }

    public ProgressCompenstateHelper(){
        mProgressCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns the cached value when it exceeds actualProgress, leaving the cache unchanged;
     * otherwise stores and returns actualProgress. Example: cached 500, actual 300 gives 500;
     * actual 700 then stores and gives 700.
     */
    public long compenstate(String key, long actualProgress){
        Long cacheProgress = mProgressCacheMap.get(key);
        if(null!=cacheProgress){
            if(cacheProgress>actualProgress){
                Log.i(TAG, "进度补偿 实际进度="+actualProgress + ", 补偿后="+cacheProgress);
                return cacheProgress;
            }
        }

        mProgressCacheMap.put(key, actualProgress);
        return actualProgress;
    }

    /**
     * Unlike compenstate this overwrites unconditionally, so it can lower the cached value.
     */
    public void setProgress(String key, long actualProgress){
        mProgressCacheMap.put(key, actualProgress);
    }

    public void clear(String key){
        mProgressCacheMap.remove(key);
    }

    public void clearAll(){
        mProgressCacheMap.clear();
    }
}
