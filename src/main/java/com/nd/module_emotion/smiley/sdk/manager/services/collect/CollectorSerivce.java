/*
 * Answers "is this emotion code collected?" for a user and scope from an in-memory cache, and
 * keeps that cache in step with the collected-emotion table behind CollectEmotionDao. Reads go to
 * the cache alone, except getAllCollectedEmotCodes, which queries the table directly. Saves and
 * flushes write to the table first and update the cache only when the DAO reports success.
 * resumeAllCollectedEmotCodes reloads the cache from the table, so it should run before cache
 * reads can reflect stored data.
 */
package com.nd.module_emotion.smiley.sdk.manager.services.collect;

import android.content.Context;

import com.nd.module_emotion.smiley.sdk.manager.cache.CollectedEmotCache;
import com.nd.module_emotion.smiley.sdk.manager.db.dao.CollectEmotionDao;

import java.util.List;

public class CollectorSerivce {

    /**
     * Each service instance owns its own cache, keyed by uid and scope.
     */
    private CollectedEmotCache mCache;

    public CollectorSerivce() {
        /* 缓存查询结果 */
        mCache = new CollectedEmotCache();
    }

    /**
     * Answers from the cache alone, so it only knows codes loaded or saved through this instance.
     */
    public boolean hasCollectedEmotCode(Context context, String code, long uid, String scope) {
        return mCache.hasEmotCode(code, uid, scope);
    }

    public List<String> getCollectedEmotCodes(Context context, long uid, String scope) {
        return mCache.getEmotCodes(uid, scope);
    }

    /**
     * Replaces the whole set of codes. The cache is cleared and refilled only after the DAO flush
     * succeeds; on failure the cache keeps its previous codes.
     */
    public void flush(Context context, List<String> codes, long uid, String scope) {
        if (CollectEmotionDao.flushCollectedEmotCodes(context, codes, uid, scope)) {
            mCache.clear(uid, scope);
            mCache.saveAll(codes, uid, scope);
        }
    }

    /**
     * 单个表情收藏的方法
     *
     * @param code        表情CODE
     * @param serviceType 服务类型
     */
    public void saveCollectedEmotCode(Context context, String code, long uid, String serviceType) {
        // The cache gains the code only when the DAO insert or update reports success.
        if (CollectEmotionDao.insertOrUpdateCollectedEmotCode(context, code, uid, serviceType)) {
            mCache.save(code, uid, serviceType);
        }
    }

    public void removeCollectedEmotCode(Context context, String code, long uid, String serviceType) {
        // The DAO result is not checked here, so the cache entry is removed either way.
        CollectEmotionDao.deleteCollectedEmotCode(context, code, uid, serviceType);
        mCache.remove(code, uid, serviceType);
    }

    /**
     * 移除多个收藏表情的方法
     *
     * @param codes       表情CODE列表
     * @param serviceType 服务类型
     */
    public void removeCollectedEmotCodes(Context context, List<String> codes, long uid, String serviceType) {
        // A null or empty list does nothing. Otherwise each code gets its own DAO delete and cache
        // removal.
        if (codes == null || codes.isEmpty()) {
            return;
        }
        for (String code : codes) {
            removeCollectedEmotCode(context, code, uid, serviceType);
        }
    }

    public List<String> getAllCollectedEmotCodes(Context context, long uid, String serviceType) {
        return CollectEmotionDao.queryCollectedEmotCode(context, uid, serviceType);
    }

    public List<String> resumeAllCollectedEmotCodes(Context context, long uid, String serviceType) {
        List<String> list = CollectEmotionDao.queryCollectedEmotCode(context, uid, serviceType);
        // A null query result leaves the cache untouched. Any non-null list, even an empty one,
        // replaces the cached set.
        if (list != null) {
            mCache.clear(uid, serviceType);
            mCache.saveAll(list, uid, serviceType);
        }
        return list;
    }
}
