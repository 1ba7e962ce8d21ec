/*
 * Bounded in-memory store of entities keyed by their own getId(), built on Android's LruCache.
 * Writes skip null entities and entities whose needCache() is false. Reads treat a stored entity
 * of another cache type as a miss, unless the requested type is UNSPECIAL.
 */
package com.nd.uc.account.internal.cache;

import android.util.LruCache;

import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LruCacheWrapper<K, V extends Entity<K>> {
    private static final String TAG = LruCacheWrapper.class.getSimpleName();
    /**
     * With LruCache's default sizeOf each entry counts as 1, so this caps the cache at 2019
     * entities and evicts the least recently used beyond that.
     */
    private static final int MAX_SIZE = 2019;
    private LruCache<K, V> mCache;

    LruCacheWrapper() {
        mCache = new LruCache<>(MAX_SIZE);
    }

    /**
     * 清空所有缓存
     */
    public void clear() {
        mCache.evictAll();
    }

    /**
     * 更新缓存
     *
     * @param entity 缓存实体
     */
    void update(V entity) {
        if (entity == null) {
            return;
        }
        if (!entity.needCache()) {
            Logger.d(TAG, "     该entity不需要缓存");
            return;
        }
        mCache.put(entity.getId(), entity);
    }

    void updateList(List<V> entityList) {
        Logger.d(TAG, "更新前缓存数量：" + mCache.size());
        int size = entityList.size();
        // Example: 2500 entities gives subList(481, 2500), the last 2019. Putting earlier ones
        // would only see them evicted by the later puts.
        if (size > MAX_SIZE) {
            Logger.d(TAG, "更新数量超过最大数量，截取列表最后2019数据");
            entityList = entityList.subList(size - MAX_SIZE, size);
        }
        for (V entity : entityList) {
            if (entity != null) {
                update(entity);
            }
        }
        Logger.d(TAG, "更新后缓存数量：" + mCache.size());
    }

    /**
     * 从缓存中返回数据
     *
     * @param key 缓存map建
     * @return 缓存map值
     */
    V get(final K key, CacheType cacheType) {
        V entity = mCache.get(key);
        // A type mismatch returns null even though the entry stays cached, and LruCache.get has
        // already marked it as most recently used.
        if (entity != null && cacheType != CacheType.UNSPECIAL && entity.getCacheType() != cacheType) {
            return null;
        }
        return entity;
    }

    List<V> getList(List<K> keyList, CacheType cacheType) {
        List<V> result = new ArrayList<>();
        if (CollectionsUtil.isEmpty(keyList)) {
            return result;
        }
        V entity;
        for (K key : keyList) {
            entity = get(key, cacheType);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * 移除键值为指定key的缓存
     *
     * @param keyList 缓存键列表
     */
    void remove(List<K> keyList) {
        if (CollectionsUtil.isEmpty(keyList)) {
            return;
        }
        for (K key : keyList) {
            remove(key);
        }
    }

    /**
     * 移除键值为指定key的缓存
     *
     * @param key 缓存键
     */
    void remove(K key) {
        // Android's LruCache.remove throws NullPointerException for a null key, so key lists must
        // not contain null.
        mCache.remove(key);
    }
}
