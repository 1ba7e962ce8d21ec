/*
 * Logging layer over one LruCacheWrapper keyed by Long ids. Each method logs its start, returns
 * early on null or empty input, delegates to the wrapper and logs its end. Each instance owns its
 * own wrapper, so two MemoryCache objects share no entries.
 */
package com.nd.uc.account.internal.cache;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;

public class MemoryCache {
    private static final String TAG = MemoryCache.class.getSimpleName();
    private LruCacheWrapper<Long, Entity<Long>> mCache;

    public MemoryCache() {
        mCache = new LruCacheWrapper<>();
    }

    /**
     * 更新单条缓存
     *
     * @param entity 更新后的缓存
     */
    public <T extends Entity<Long>> void updateCache(T entity) {
        Logger.d(TAG, "start    内存缓存，更新单条缓存");
        if (entity == null) {
            Logger.d(TAG, "end    entity为空！");
            return;
        }
        Logger.d(TAG, "entity：" + entity.toString());
        // The wrapper may still drop the entity when needCache() is false, yet the success line
        // below is logged either way.
        mCache.update(entity);
        Logger.d(TAG, "end    更新成功");
    }

    /**
     * 更新多条缓存
     *
     * @param entityList 更新后的缓存
     */
    public void updateCacheList(List<Entity<Long>> entityList) {
        Logger.d(TAG, "start    内存缓存，更新多条缓存");
        // An empty list returns before the wrapper is touched, so the cache size logs in
        // updateList are skipped.
        if (CollectionUtils.isEmpty(entityList)) {
            Logger.d(TAG, "end    entityLis");
            return;
        }
        Logger.d(TAG, "要更新的缓存数量：" + entityList.size());
        mCache.updateList(entityList);
        Logger.d(TAG, "end    更新成功");
    }

    /**
     * 从查询单条缓存
     *
     * @param id 缓存id
     * @return 要查找的缓存
     */
    public <T extends Entity<Long>> T getCache(long id, CacheType cacheType) {
        Logger.d(TAG, "start    内存缓存，查询单条缓存");
        Logger.d(TAG, "要查询的id：" + id);
        // The long id is autoboxed to the Long key. A stored entity whose cache type differs from
        // the requested one comes back as null.
        Entity<Long> entity = mCache.get(id, cacheType);
        if (entity == null) {
            Logger.d(TAG, "end    查询结果为空");
            return null;
        }
        Logger.d(TAG, "entity：" + entity.toString());
        Logger.d(TAG, "end    查询成功");
        // Unchecked cast; a wrong T fails only where the caller assigns the result.
        return (T) entity;
    }

    /**
     * 查询多条缓存
     *
     * @param idList 缓存id列表
     * @return 要查找的缓存
     */
    public List<Entity<Long>> getCacheList(List<Long> idList, CacheType cacheType) {
        Logger.d(TAG, "start    内存缓存，查询多条缓存");
        // Ids not found and type mismatches are simply left out, so the result can be shorter than
        // idList and does not line up with it by index.
        List<Entity<Long>> resultList = mCache.getList(idList, cacheType);
        if (resultList.isEmpty()) {
            Logger.d(TAG, "查询结果为空");
        } else {
            Logger.d(TAG, "查询成功");
            Logger.d(TAG, "entity数量：" + resultList.size());
        }
        Logger.d(TAG, "end    查询结束");
        return resultList;
    }
}
