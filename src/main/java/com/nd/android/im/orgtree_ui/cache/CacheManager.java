/*
 * A single instance, created eagerly, maps a value class to its cache. Its private constructor
 * registers Map.class to NodeExtraInfoCache and Long.class to UserAmountCountCache.
 */
package com.nd.android.im.orgtree_ui.cache;

import com.nd.android.im.orgtree_ui.cache.impl.NodeExtraInfoCache;
import com.nd.android.im.orgtree_ui.cache.impl.UserAmountCountCache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static CacheManager sInstance = new CacheManager();
    private Map<Class, ICache> mCacheMap = new HashMap<>();
    public static CacheManager getInstance(){
        return sInstance;
    }
    private CacheManager(){
        mCacheMap.put(Map.class,new NodeExtraInfoCache());
        mCacheMap.put(Long.class,new UserAmountCountCache());

    }

    /**
     * Looks the class up by exact key, so any other class gives null; the raw ICache is returned
     * as ICache<T> without a type check.
     */
    public <T> ICache<T> getCache(Class<T> cls){
        ICache cache = mCacheMap.get(cls);
        if(cache != null){
            return cache;
        }else{
            return null;
        }

    }

}
