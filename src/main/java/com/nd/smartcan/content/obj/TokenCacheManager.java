/*
 * Caches tokens in memory under a key built from token type, app ID, bucket and path hash, and
 * fetches through IGetToken only on a miss or after expiry. An LruCache of up to 1000 entries
 * holds the tokens. A parallel ConcurrentHashMap holds each entry's expiry time in epoch
 * milliseconds, and the two are kept in step on insert, expiry and eviction. Calls for the same
 * key are serialized, so a single fetch fills the cache for the others.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Description: token内存缓存管理，使用LruCache缓存算法</p>
 */
public class TokenCacheManager {

    private final String TAG = TokenCacheManager.class.getSimpleName();

    private static TokenCacheManager mInstance;

    private final long DEFAULT_EXPIRE_TIME = 10 * 60 * 1000;// 默认过期时间十分钟

    private LruCache<String, TokenInfo> mTokenCache;

    private Map<String, Long> mTokenExpireMap;

    public TokenCacheManager() {

        // When the LRU limit pushes an entry out, its expiry record is dropped too. Explicit
        // removals report evicted as false, so the code that makes them clears the map itself.
        mTokenCache = new LruCache<String, TokenInfo>(1000) {
            @Override
            protected void entryRemoved(boolean evicted, String key, TokenInfo oldValue, TokenInfo newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (evicted) {
                    mTokenExpireMap.remove(key);
                }
            }
        };
        mTokenExpireMap = new ConcurrentHashMap<>();
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TokenCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new TokenCacheManager();
        }
        return mInstance;
    }

    /**
     * 获取token
     *
     * @param tokenType        token类型
     * @param appId            业务标识
     * @param bucketName       桶名称
     * @param relativePathHash 文件资源对应的哈希值
     * @param iGetToken        token获取接口
     * @return 返回token实体类
     */
    public TokenInfo getToken(IGetToken.TokenType tokenType, String appId, String bucketName, String relativePathHash, IGetToken iGetToken) {
        String key = generateKey(tokenType, appId, bucketName, relativePathHash);
        // 同一个key共用一把锁
        synchronized (key.intern()) {
            TokenInfo tokenInfo = getTokenFromCache(key);
            if (tokenInfo != null) {
                Log.i(TAG, "Token走缓存：" + key);
                return tokenInfo;
            }
            Log.i(TAG, "Token走请求：" + key);
            // A failed fetch is printed and null is returned. Nothing is cached, so the next call
            // tries again.
            try {
                tokenInfo = getTokenFromNet(tokenType, appId, bucketName, relativePathHash, iGetToken);
                if (tokenInfo != null) {
                    cacheToken(key, tokenInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tokenInfo;
        }
    }

    private String generateKey(IGetToken.TokenType type, String serviceName, String bucketName, String relativePath) {
        return type.name() + "," + serviceName + "," + bucketName + "," + relativePath;
    }

    /**
     * An entry counts only if it has an expiry time still in the future. An entry with no expiry
     * time, or one already past, is removed from both structures and null is returned.
     */
    private TokenInfo getTokenFromCache(String key) {
        TokenInfo info = mTokenCache.get(key);
        if (info != null) {
            Long expireAt = mTokenExpireMap.get(key);
            if (expireAt != null) {
                if (System.currentTimeMillis() < expireAt) {// 如果还在有效期
                    return info;
                }
            }
            mTokenCache.remove(key);
            mTokenExpireMap.remove(key);
        }
        return null;
    }

    private TokenInfo getTokenFromNet(IGetToken.TokenType tokenType, String appId, String bucketName, String relativePathHash, IGetToken iGetToken) throws Exception {
        return iGetToken.getToken(tokenType, appId, bucketName, relativePathHash);
    }

    /**
     * An empty expireAt caches the token for the default ten minutes (600000 ms from now).
     * Otherwise the value must parse as epoch milliseconds later than now, for example now plus
     * 3600000. A past, zero or non-numeric value leaves the token uncached, although it is still
     * returned to the caller.
     */
    private void cacheToken(String key, TokenInfo info) {
        String expireAt = info.expireAt;
        if (TextUtils.isEmpty(expireAt)) {
            mTokenCache.put(key, info);
            mTokenExpireMap.put(key, System.currentTimeMillis() + DEFAULT_EXPIRE_TIME);
        } else {
            try {
                long time = Long.valueOf(expireAt);
                if (time > 0 && time > System.currentTimeMillis()) {
                    mTokenCache.put(key, info);
                    mTokenExpireMap.put(key, time);
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "token 'expireAt' can not be cached, value is " + expireAt);
            }
        }
    }

}
