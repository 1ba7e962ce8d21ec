/*
 * Posts cache reads and writes as Android Messages to a handler that DbHandlerFactory creates for
 * "UcCache.db". The parameters travel in a DbPayload named after the action. The message code
 * picks the event. Both reads (getCache, getCacheList) wait on the payload and then return its
 * result, or null or an empty list when it carries an exception. Writes wait only when sync is
 * true, and clearInvalidCache never waits. Callers depend on the handler filling the payload for
 * the code they send.
 */
package com.nd.uc.account.internal.cache;

import android.os.Message;

import com.nd.uc.account.internal.R;
import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.database.handler.DataCacheHandler;
import com.nd.uc.account.internal.database.handler.DbHandlerFactory;
import com.nd.uc.account.internal.database.handler.DbPayload;
import com.nd.uc.account.internal.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DatabaseCache {

    private static final String TAG = DatabaseCache.class.getSimpleName();
    /**
     * Set once in the constructor and never reassigned, so a null factory result disables the
     * whole object for its lifetime.
     */
    private DataCacheHandler mHandler;

    public DatabaseCache() {
        // The factory result is cast to DataCacheHandler. Every operation returns with a warning
        // when it is null.
        mHandler = (DataCacheHandler) DbHandlerFactory.createDbHandler("UcCache.db");
    }

    /**
     * 更新单条缓存
     *
     * @param entity 新的缓存数据
     * @param sync   是否同步执行
     */
    public void updateCache(Entity<Long> entity, boolean sync) {
        this.update("updateCache", entity, R.id.db_cache_update_cache, sync);
    }

    /**
     * 更新多条缓存
     *
     * @param entityList 新的缓存
     * @param sync       是否同步执行
     */
    public void updateCacheList(List<Entity<Long>> entityList, boolean sync) {
        this.update("updateCacheList", entityList, R.id.db_cache_update_cache_list, sync);
    }

    /**
     * 更新数据库缓存
     *
     * @param what 回调事件码
     * @param obj  request对象
     * @param sync 是否同步执行
     */
    private void update(String action, Object obj, int what, boolean sync) {
        if (mHandler == null) {
            Logger.w(TAG, "DbHandler is null!!!");
            return;
        }
        DbPayload payload = DbPayload.createPayload(action);
        payload.put("cache", obj);
        sendMsg(what, payload);
        if (sync) {
            // Only in sync mode does the caller block on the payload before returning; otherwise
            // it returns right after posting.
            DbPayload.await(payload);
        }
    }

    /**
     * 查询单条缓存
     *
     * @param userId    查询关键字
     * @param cacheType 缓存类型
     * @return 查询结果
     */
    public <T extends Entity<Long>> T getCache(long userId, CacheType cacheType) {
        if (mHandler == null) {
            Logger.w(TAG, "DbHandler is null!!!");
            return null;
        }
        DbPayload payload = DbPayload.createPayload("getCache");
        payload.put("id", userId);
        payload.put("cache_type", cacheType);
        sendMsg(R.id.db_cache_get_cache, payload);
        // Blocks the caller so the result and exception are read only after the handler has
        // handled the payload.
        DbPayload.await(payload);
        if (payload.getException() != null) {
            return null;
        }
        // Unchecked cast: the caller's T must match what the handler stored, or a
        // ClassCastException surfaces where the caller assigns the result.
        return (T) payload.getResult();
    }

    /**
     * 查询多条缓存
     *
     * @param userIdList 查询关键字
     * @param cacheType  缓存类型
     * @return 查询结果
     */
    public List<Entity<Long>> getCacheList(List<Long> userIdList, CacheType cacheType) {
        if (mHandler == null) {
            Logger.w(TAG, "DbHandler is null!!!");
            return new ArrayList<>();
        }
        DbPayload payload = DbPayload.createPayload("getCacheList");
        payload.put("id_list", userIdList);
        payload.put("cache_type", cacheType);
        sendMsg(R.id.db_cache_get_cache_list, payload);
        DbPayload.await(payload);
        if (payload.getException() != null) {
            return new ArrayList<>();
        }
        // A null result is treated like an error, so this method never returns null.
        if (payload.getResult() == null) {
            return new ArrayList<>();
        }
        return (List<Entity<Long>>) payload.getResult();
    }

    public void clearInvalidCache() {
        if (mHandler == null) {
            Logger.w(TAG, "DbHandler is null!!!");
            return;
        }
        DbPayload payload = DbPayload.createPayload("clearInvalidCache");
        // Posted without waiting, so callers cannot tell when the cleanup has run.
        sendMsg(R.id.db_cache_clear_invalid_cache, payload);
    }

    /**
     * 创建Message，发送到DbHandler
     */
    private void sendMsg(int eventCode, DbPayload payload) {
        // eventCode becomes msg.what, and the payload rides in msg.obj for the handler to read
        // back.
        Message msg = mHandler.obtainMessage(eventCode);
        msg.obj = payload;
        mHandler.sendMessage(msg);
    }
}
