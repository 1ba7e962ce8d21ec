/*
 * Holds a process-wide singleton that maps user ids to a cached name and an expiry timestamp. The
 * map is created lazily on the first save, so lookups before any save return null.
 * getCachedUserName checks the expiry against the caller's current time, while get returns the
 * stored entry whether or not it has expired.
 */
package com.nd.sdp.android.appraise.customize.toc.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存用户名称信息
 */

public class ToCUserInfoCache {

    private static ToCUserInfoCache sInstance;

    private Map<Long, CachedUserInfo> mCacheMap;

    private ToCUserInfoCache() {

    }

    public static ToCUserInfoCache getInstance() {
        // Lazy creation. The second check under the class lock stops two threads that both saw
        // null from each creating an instance.
        if(sInstance == null) {
            synchronized (ToCUserInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new ToCUserInfoCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据用户id获取用户名称信息
     * @param userId 用户的id
     * @return CachedUserInfo
     */
    public CachedUserInfo get(long userId) {
        if(mCacheMap != null && mCacheMap.containsKey(userId)) {
            return mCacheMap.get(userId);
        }
        return null;
    }

    /**
     * 获得缓存的用户名称
     * @param userId 用户的id
     * @param nowMills 当前时间的毫秒数，用于计算缓存是否过期
     * @return String 当缓存过期或者不存在的时候返回null
     */
    public String getCachedUserName(long userId, long nowMills) {
        if (mCacheMap != null && mCacheMap.containsKey(userId)) {
            CachedUserInfo cachedUserInfo = mCacheMap.get(userId);
            // An entry is still valid at the exact expiry instant. With expire 1000, now 1000
            // returns the name and now 1001 returns null.
            if(cachedUserInfo.expire >= nowMills) {
                return cachedUserInfo.userName;
            }
        }
        return null;
    }

    /**
     * 保存用户名称和对应expire信息
     * @param userId 用户的id
     * @param userName 对应用户名称
     * @param expire 缓存过期时间
     */
    public void saveUserName(long userId, String userName, long expire) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }
        // For an existing id, the name is always overwritten but the expiry only moves later. A
        // stored 5000 stays 5000 when 3000 is saved, and becomes 8000 when 8000 is saved.
        if (mCacheMap.containsKey(userId)) {
            CachedUserInfo userInfo = mCacheMap.get(userId);
            userInfo.userName = userName;
            if (expire > userInfo.expire) {
                userInfo.expire = expire;
            }
            mCacheMap.put(userId, userInfo);
        } else {
            CachedUserInfo userInfo = new CachedUserInfo();
            userInfo.userName = userName;
            userInfo.expire = expire;
            mCacheMap.put(userId, userInfo);
        }
    }

    /**
     * Mutable holder. get hands out the stored object itself, so a caller that changes its fields
     * changes the cache.
     */
    public class CachedUserInfo {
        public long expire;
        public String userName;
    }

}
