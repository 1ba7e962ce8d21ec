/*
 * Runs the rest of the chain first and then writes the returned response into the local business
 * cache. Paging, increment and key settings from the request's extend-info go into an info map,
 * together with the list result, the global map and the names of encrypted headers. All of this,
 * with a table name built from ns, name and language sensitivity, goes to
 * BusinessCache.saveDataToCache. The save runs on the call's own executor or inline, depending on
 * isAsyncSaveCache, and the response is returned unchanged in both cases.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.IDaoInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DaoCacheInterceptor implements IDaoInterceptor {

    @Override
    public DaoResponse intercept(IDaoChain iDaoChain) throws ResourceException {
        final DaoRequest request = iDaoChain.request();
        // Processing comes first because everything saved comes from the downstream response; if
        // process throws ResourceException, nothing is cached.
        final DaoResponse response = iDaoChain.process(request);
        final String memberId = request.extendInfo().get(CacheConstants.MEMBER_ID);
        final long responseTick = response.getResponseTick();
        // Boolean.valueOf on a string: a missing entry (null) or any text other than "true" gives
        // false.
        final boolean shouldUpdateTick = Boolean.valueOf(request.extendInfo().get(CacheConstants.SHOULD_UPDATE_TICK));
        final boolean shouldUpdateExpire = Boolean.valueOf(request.extendInfo().get(CacheConstants.SHOULD_UPDATE_EXPIRE));
        final int expireSecond = request.expireSecond();
        final String cacheMode = request.cacheMode();
        final int page = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPage), 0);
        // A missing pageSize entry gives 100, and a missing page entry gives 0.
        final int pageSize = StringUtils.parseStringToInt(request.extendInfo().get(CacheConstants.kInfoFieldPageSize), CacheConstants.DEFAULT_PAGE_SIZE);
        // Derived with the same helper QueryCacheInterceptor uses, so a save and a later lookup
        // use the same lastSeq.
        final String lastSeq = CacheDbUtils.getLastSeq(request);
        boolean incrementMode = Boolean.valueOf(request.extendInfo().get(CacheConstants.kInfoFieldIncrementMode));
        final String keyField = request.extendInfo().get(CacheConstants.kInfoFieldKeyField);
        final String uniqKey = request.extendInfo().get(CacheConstants.kInfoFieldUniqKey);
        final String sortField = request.extendInfo().get(CacheConstants.kInfoFieldSortField);
        final String uniqueKey = request.extendInfo().get(CacheConstants.UNIQUE_KEY);
        final List<Map<String, Object>> listResult = response.getListResult(true, DaoUtils.getListKeyFromExtendInfo(request.extendInfo()));
        final Map<String, Object> global = response.getGlobal(true);
        final String wantDeletes = response.getWantDeletes();

        // Plain alias: the list object from the response itself is handed to the save.
        final List<Map<String, Object>> wantSaveData = listResult;

        // Example: SHOULD_UPDATE_TICK "true" with incrementMode "false" still saves false for
        // should_update_tick.
        boolean realShouldUpdateTick = shouldUpdateTick;
        boolean realShouldUpdateExpire = shouldUpdateExpire;

        // 不是增量模式则 不需要更新tick 或者 expire
        if (!incrementMode) {
            realShouldUpdateTick = false;
            realShouldUpdateExpire = false;
        }

        // Key/value bag that saveDataToCache receives; the cache modes, ns, name and memberId
        // stored here are the same values that QueryCacheInterceptor later looks up by.
        final Map<String, Object> info = new HashMap<>();
        info.put(CacheConstants.WANT_DELETE_KEYS, wantDeletes);
        info.put(CacheConstants.REQUEST, uniqueKey);
        info.put(CacheConstants.NS, request.ns());
        info.put(CacheConstants.NAME, request.name());
        info.put(CacheConstants.kInfoFieldIncrementMode, incrementMode);
        info.put(CacheConstants.kInfoFieldLastSeq, lastSeq);
        info.put(CacheConstants.kInfoFieldPage, page);
        info.put(CacheConstants.kInfoFieldPageSize, pageSize);
        info.put(CacheConstants.kInfoFieldKeyField, keyField);
        info.put(CacheConstants.kInfoFieldUniqKey, uniqKey);
        info.put(CacheConstants.kInfoFieldSortField, sortField);
        info.put(CacheConstants.kInfoFieldTick, responseTick);
        info.put(CacheConstants.kInfoFieldExpire, expireSecond);
        info.put(CacheConstants.MEMBER_ID, memberId);
        info.put(CacheConstants.ENTITY_ID, 0);
        info.put(CacheConstants.SHOULD_UPDATE_TICK, realShouldUpdateTick);
        info.put(CacheConstants.SHOULD_UPDATE_EXPIRE, realShouldUpdateExpire);
        info.put(CacheConstants.CACHE_MODE, cacheMode);

        // Each encrypted header name maps to itself; only names are kept, and the map stays empty
        // when there is no encrypt header or it has no entries.
        final Map<String, String> encryptMap = new HashMap<>();
        final DaoHeader encrypt = request.encrypt();
        if (encrypt != null && encrypt.size() > 0) {
            final java.util.Set<String> names = encrypt.names();
            for (String name : names) {
                encryptMap.put(name, name);
            }
        }

        // Same table-name derivation as QueryCacheInterceptor's read path, so rows are saved where
        // the lookup expects them.
        final String tableName = DaoUtils.getTableName(request.ns(), request.name(), request.languageSensitive());
        final String dbName = request.extendInfo().get(CacheConstants.SELF_DB_NAME);
        final Context context = request.context();

        final BusinessCache cache = new BusinessCache(context, dbName);
        // Async path: the response can reach the caller before the cache is written, and the save
        // result is only logged.
        if (iDaoChain.call().isAsyncSaveCache()) {
            iDaoChain.call().getSelfExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Logger.w("DaoCacheInterceptor", "异步缓存结果为 " + cache.saveDataToCache(tableName, wantSaveData, global, info, encryptMap));
                }
            });
        } else {
            // Synchronous path: the save finishes before returning, and its result is only logged,
            // so a failed save does not change what is returned.
            Logger.w("DaoCacheInterceptor", "同步缓存结果为 " + cache.saveDataToCache(tableName, wantSaveData, global, info, encryptMap));
        }

        return response;
    }
}
