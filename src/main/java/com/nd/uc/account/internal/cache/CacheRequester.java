/*
 * Serves Long-keyed entities from a memory cache, then a database cache, then a caller-supplied
 * network fetch, and writes fetched data back into both caches. For single ids, concurrent network
 * fetches of one id are merged. The first thread registers a LockObject and fetches; later threads
 * wait on it and act on the flag it is woken with. Network failures are remembered per id, and
 * check404 consults them before each single-id request. The params flags force_net, from_cache,
 * refresh_cache and with_canceled steer the path.
 */
package com.nd.uc.account.internal.cache;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheRequester {

    private static final String TAG = CacheRequester.class.getSimpleName();

    /**
     * Maximum wait in milliseconds for another thread's fetch of the same id; after it, the waiter
     * fetches on its own.
     */
    private static final int WAITING_EXPIRE_TIME = 60 * 1000;

    /**
     * Plain HashMap, so every access is inside synchronized(this).
     */
    private Map<Long, LockObject> mLockMap = new HashMap<>();

    /**
     * Read outside any lock, hence concurrent. Each failure adds or replaces an entry, and a later
     * success does not clear it.
     */
    private Map<Long, NdUcSdkException> mExceptionMap = new ConcurrentHashMap<>();

    private MemoryCache mMemoryCache;

    private DatabaseCache mDatabaseCache;

    public CacheRequester(MemoryCache memoryCache, DatabaseCache databaseCache) {
        mMemoryCache = memoryCache;
        mDatabaseCache = databaseCache;
    }

    /**
     * force_net bypasses both caches. from_cache answers from memory only and returns null on a
     * miss; adding refresh_cache makes that miss also schedule a background database-or-network
     * load so a later call can hit memory. Otherwise a memory miss goes on to getFromDbOrNet.
     */
    public <T extends Entity<Long>> T request(final long id, final CacheType cacheType, final Map<String, Object> params, final OnRequestFromNet<T> requestFromNet) throws NdUcSdkException {
        check404(id, params);

        if (ParamUtil.getBoolean(params, "force_net", false)) {
            return requestFromNetCatchException(id, cacheType, params, requestFromNet, true);
        }

        boolean onlyMemoryCache = ParamUtil.getBoolean(params, "from_cache", false);

        T cacheT = mMemoryCache.getCache(id, cacheType);

        if(onlyMemoryCache) {
            if(cacheT == null) {
                if (ParamUtil.getBoolean(params, "refresh_cache", false)) {
                    // The background result is discarded and only refreshes the caches. A failure
                    // is logged here and still recorded in mExceptionMap.
                    ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                getFromDbOrNet(id, cacheType, params, requestFromNet);
                            } catch (NdUcSdkException e) {
                                Logger.w(TAG, "刷新缓存失败！");
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            return cacheT;
        }

        if(cacheT == null) {
            return getFromDbOrNet(id, cacheType, params, requestFromNet);
        }

        return cacheT;
    }

    private void check404(final long id, final Map<String, Object> params) throws NdUcSdkException {
        // 之前记录过用户不存在的异常时直接抛出，除非要求包含已注销用户
        NdUcSdkException ndUcSdkException = mExceptionMap.get(id);

        // Any recorded code other than UC/USER_NOT_FOUND, such as a network error, does not block
        // the request.
        if(ndUcSdkException == null) return;

        if(TextUtils.equals(ndUcSdkException.getErrorCode(), "UC/USER_NOT_FOUND") && !ParamUtil.getBoolean(params, "with_canceled", false)) {
            throw ndUcSdkException;
        }
    }

    /**
     * A database miss or an expired entry goes to the network, and a fresh entry is promoted to
     * memory. For an expired entry, UC/NETWORK_ERROR returns the stale copy without promoting it,
     * and any other error is rethrown.
     */
    private <T extends Entity<Long>> T getFromDbOrNet(long id, CacheType cacheType, Map<String, Object> params, final OnRequestFromNet<T> requestFromNet) throws NdUcSdkException {

        T cacheT = mDatabaseCache.getCache(id, cacheType);

        if(cacheT == null) {
            return requestFromNetCatchException(id, cacheType, params, requestFromNet, false);
        } else if(cacheT.isExpire()){
            try {
                return requestFromNetCatchException(id, cacheType, params, requestFromNet, false);
            } catch (NdUcSdkException e) {
                if(TextUtils.equals(e.getErrorCode(), "UC/NETWORK_ERROR")) {

                    return cacheT;
                }

                throw e;
            }
        } else {
            mMemoryCache.updateCache(cacheT);
        }

        return cacheT;
    }

    /**
     * Records any failure for the id and wakes waiters with FLAG_EXCEPTION, so they rethrow this
     * same exception instead of fetching again.
     */
    private <T extends Entity<Long>> T requestFromNetCatchException(final long id, final CacheType cacheType, final Map<String, Object> params, final OnRequestFromNet<T> requestFromNet, final boolean islocalDndOnLine) throws NdUcSdkException {
        try {

            return requestFromNet(id, cacheType, params, requestFromNet, islocalDndOnLine);
        } catch (NdUcSdkException e) {

            mExceptionMap.put(id, e);
            notifyAllAndRemoveLockObject(id, LockObject.FLAG_EXCEPTION);
            throw e;
        }
    }

    /**
     * Each fetching thread must finish with notifyAllAndRemoveLockObject; the result branches
     * below do it, and requestFromNetCatchException does it on failure. Otherwise waiters sleep
     * until the timeout.
     */
    private <T extends Entity<Long>> T requestFromNet(long id, CacheType cacheType, Map<String, Object> params, final OnRequestFromNet<T> requestFromNet, final boolean islocalDndOnLine) throws NdUcSdkException {
        LockObject lockObject = null;

        synchronized (this) {
            lockObject = mLockMap.get(id);
            // Only the creator leaves lockObject null, which is how it skips the waiting block.
            if(lockObject == null) {
                Logger.d(TAG, "id = " + id + ", 新建锁对象");
                mLockMap.put(id, new LockObject(LockObject.FLAG_WAITING));
            }
        }

        // 已有相同id的请求在进行中，等待其结果
        if(lockObject != null) {
            synchronized (lockObject) {
                try {
                    Logger.d(TAG, "id = " + id + ", 开始等待");
                    // The flag check covers a fetch that finished before this monitor was taken.
                    // Because the flag is set under the same monitor as notifyAll, the wake-up
                    // cannot be missed.
                    if(lockObject.flag == LockObject.FLAG_WAITING) lockObject.wait(WAITING_EXPIRE_TIME);
                    Logger.d(TAG, "id = " + id + ", 被唤醒，flag = " + lockObject.flag);
                    // FLAG_MOCK makes the waiter fetch for itself. FLAG_EMPTY, a timeout, an
                    // interrupt or a missing stored exception all fall through to a fresh request
                    // below.
                    if(lockObject.flag == LockObject.FLAG_CACHE) {
                        return mMemoryCache.getCache(id, cacheType);
                    } else if(lockObject.flag == LockObject.FLAG_MOCK) {

                        return requestFromNet.request(id, params);
                    } else if(lockObject.flag == LockObject.FLAG_EXCEPTION) {
                        NdUcSdkException ndUcSdkException = mExceptionMap.get(id);
                        if(ndUcSdkException != null) {
                            throw ndUcSdkException;
                        }
                        Logger.w(TAG, "缓存的异常不能为空！，继续发起请求");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.w(TAG, "wait异常！！，继续发起请求");
                }
            }
        }

        T newData = requestFromNet.request(id, params);

        if (newData != null) {
            // Mock data is never cached. With islocalDndOnLine, an existing memory entry is
            // returned instead, or else a database entry promoted to memory.
            if (newData.isMockData()) {
                if (islocalDndOnLine) {
                    T memory = mMemoryCache.getCache(id, cacheType);
                    if (memory == null) {
                        T databse = mDatabaseCache.getCache(id, cacheType);
                        if (databse == null) {
                            Logger.w(TAG, "唤醒所有，降级，返回mock数据");
                            notifyAllAndRemoveLockObject(id, LockObject.FLAG_MOCK);
                        } else {
                            mMemoryCache.updateCache(databse);
                            Logger.w(TAG, "唤醒所有，降级，数据库缓存不为空，从内存缓存读取");
                            notifyAllAndRemoveLockObject(id, LockObject.FLAG_CACHE);
                            return databse;
                        }
                    } else {
                        Logger.w(TAG, "唤醒所有，降级，内存缓存不为空，从内存缓存读取");
                        notifyAllAndRemoveLockObject(id, LockObject.FLAG_CACHE);
                        return memory;
                    }
                } else {
                    Logger.w(TAG, "唤醒所有，降级，返回mock数据");
                    notifyAllAndRemoveLockObject(id, LockObject.FLAG_MOCK);
                }

            } else {
                // Memory is filled before notifying, so woken FLAG_CACHE waiters find the entry
                // there.
                mMemoryCache.updateCache(newData);
                mDatabaseCache.updateCache(newData, false);
                notifyAllAndRemoveLockObject(id, LockObject.FLAG_CACHE);
                Logger.w(TAG, "唤醒所有，不降级，从内存缓存读取");
            }
        } else {
            // A null result is neither cached nor recorded as an error, and each waiter retries
            // over the network.
            notifyAllAndRemoveLockObject(id, LockObject.FLAG_EMPTY);
        }

        return newData;
    }

    private void notifyAllAndRemoveLockObject(long id, int flag) {
        LockObject removeLockObject;
        synchronized (this) {
            // Removing the lock before notifying means a request arriving later starts a new fetch
            // instead of waiting on a finished one.
            removeLockObject = mLockMap.remove(id);
        }
        if(removeLockObject == null) return;
        synchronized (removeLockObject) {
            removeLockObject.flag = flag;
            removeLockObject.notifyAll();
        }
    }

    private static class LockObject {
        static final int FLAG_WAITING = 1;
        static final int FLAG_CACHE = 2;
        static final int FLAG_MOCK = 3;
        static final int FLAG_EXCEPTION = 4;
        static final int FLAG_EMPTY = 5;

        int flag;
        LockObject(int flag) {
            this.flag = flag;
        }
    }

    /**
     * Looks in three layers: memory, then the database for ids still missing, then the network for
     * what remains. Network results go to the database; database and network results go to memory.
     * The answer is concatenated in layer order: for ids [3,2,1] with 1 in memory and 2 in the
     * database, the network gets [3] and the result is [1,2,3]. check404, the per-id locks and
     * mock handling are not used here.
     */
    public List<? extends Entity<Long>> requestList(List<Long> idList, CacheType type, Map<String, Object> params, OnRequestListFromNet requestFromNet) throws NdUcSdkException {
        if (ParamUtil.getBoolean(params, "force_net", false)) {
            List<? extends Entity<Long>> newList = requestFromNet.requestList(idList, params);
            if (!CollectionUtils.isEmpty(newList)) {
                List<Entity<Long>> longEntityList = convertList(newList);
                mMemoryCache.updateCacheList(longEntityList);
                mDatabaseCache.updateCacheList(longEntityList, false);
            }
            return newList;
        }

        boolean onlyMemoryCache = ParamUtil.getBoolean(params, "from_cache", false);
        List cacheList = mMemoryCache.getCacheList(idList, type);

        if(onlyMemoryCache) {
            return cacheList;
        }

        int cacheSize = cacheList.size();
        // Only counts are compared; a full-sized memory result ends the lookup without checking
        // which ids it holds.
        if(cacheSize == idList.size()) return cacheList;

        List<Long> dissatisfyIdList = null;
        if(cacheSize == 0) {
            dissatisfyIdList =  new ArrayList<>(idList);
        } else {
            dissatisfyIdList = getDissatisfyIdList(cacheList, idList);
        }

        List databaseList = mDatabaseCache.getCacheList(dissatisfyIdList, type);
        if(databaseList.size() == dissatisfyIdList.size()) {
            mMemoryCache.updateCacheList(databaseList);
            cacheList.addAll(databaseList);
            return cacheList;
        }

        List<Long> dissatisfyDatabaseIdList = null;
        if(databaseList.size() == 0) {
            dissatisfyDatabaseIdList =  new ArrayList<>(dissatisfyIdList);
        } else {
            dissatisfyDatabaseIdList = getDissatisfyIdList(databaseList, dissatisfyIdList);
        }

        List<? extends Entity<Long>> newEntityList = requestFromNet.requestList(dissatisfyDatabaseIdList, params);
        List<Entity<Long>> longEntityList = convertList(newEntityList);
        mDatabaseCache.updateCacheList(longEntityList, false);

        databaseList.addAll(newEntityList);
        mMemoryCache.updateCacheList(convertList(databaseList));
        cacheList.addAll(databaseList);

        return cacheList;
    }

    /**
     * Returns a copy of totalIdList without the found entities' ids, with the rest in their
     * original order.
     */
    private List<Long> getDissatisfyIdList(List<? extends Entity<Long>> data, List<Long> totalIdList) {
        List<Long> newList = new ArrayList<>(totalIdList);
        for(Entity<Long> longEntity : data) {
            newList.remove(longEntity.getId());
        }

        return newList;
    }

    /**
     * Widens the wildcard list into the List<Entity<Long>> the cache updates take; null or empty
     * gives a new empty list.
     */
    private List<Entity<Long>> convertList(List<? extends Entity<Long>> entityList) {
        if(CollectionUtils.isEmpty(entityList)) {
            return new ArrayList<>();
        }

        return new ArrayList<Entity<Long>>(entityList);
    }

    public interface OnRequestFromNet<T extends Entity<Long>> {
        T request(long id, Map<String, Object> params) throws NdUcSdkException;
    }

    public interface OnRequestListFromNet {
        List<? extends Entity<Long>> requestList(List<Long> idList, Map<String, Object> params) throws NdUcSdkException;
    }

    /**
     * Writes to memory and then the database directly, without touching mLockMap or clearing a
     * recorded exception for the id.
     */
    public <T extends Entity<Long>> void update(T cacheT) {
        mMemoryCache.updateCache(cacheT);
        mDatabaseCache.updateCache(cacheT, false);
    }

}
