/*
 * Holds display names per numeric user id, each with an expiry time in milliseconds, in one
 * process-wide instance. saveUserName creates the map on its first write, so get and
 * getCachedUserName return null until something has been saved. Readers pass the current time to
 * getCachedUserName and get a name back only while the entry has not expired.
 */
package com.nd.sdp.android.appraise.cache;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCache {
    private static UserInfoCache sInstance;
    private Map<Long, CachedUserInfo> mCacheMap;

    private UserInfoCache() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each building a cache.
     */
    public static UserInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns the entry whether or not it has expired, unlike getCachedUserName.
     */
    public CachedUserInfo get(long uid) {
        if (mCacheMap != null && mCacheMap.containsKey(uid)) {
            return mCacheMap.get(uid);
        }

        return null;
    }

    /**
     * 获取缓存的用户名
     *
     * @param uid
     * @param curTimeStamp 当前时间毫秒数
     * @return null-没有缓存 / 获取的缓存信息已经过期
     */
    public String getCachedUserName(long uid, long curTimeStamp) {
        if (mCacheMap == null) {
            return null;
        }

        if (!mCacheMap.containsKey(uid)) {
            return null;
        }

        CachedUserInfo userInfo = mCacheMap.get(uid);
        // An entry is still served when expire equals curTimeStamp and lapses only once the
        // current time is strictly later.
        if (userInfo.expire < curTimeStamp) {
            return null;
        }

        return userInfo.userName;
    }

    /**
     * @param uid
     * @param expire 用户名称过期时间戳（精确到毫秒）
     */
    public void saveUserName(long uid, String userName, long expire) {
        if (mCacheMap == null) {
            mCacheMap = new HashMap<>();
        }

        if (mCacheMap.containsKey(uid)) {
            CachedUserInfo userInfo = mCacheMap.get(uid);
            userInfo.userName = userName;
            // The expiry only moves forward: saving with expire 1000 over an entry at 5000 updates
            // the name but keeps 5000, while 9000 would replace it.
            if (expire > userInfo.expire) {
                userInfo.expire = expire;
            }
            mCacheMap.put(uid, userInfo);

        } else {
            CachedUserInfo userInfo = new CachedUserInfo();
            userInfo.userName = userName;
            userInfo.expire = expire;
            mCacheMap.put(uid, userInfo);
        }
    }

    public class CachedUserInfo {
        public String userName;
        public long expire;
    }
}
