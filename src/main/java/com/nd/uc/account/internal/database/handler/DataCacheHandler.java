/*
 * Runs institution cache operations on the Looper it is given, and opens the cache database in its
 * constructor. The what field of each message picks the operation. Its obj must be a DbPayload
 * whose mParam holds the inputs under the keys cache, id, id_list or cache_type. Each operation is
 * wrapped in a Callable and passed to DbPayload.execute. That stores the return value or the
 * exception in the payload and releases its latch, so a thread blocked in DbPayload.await can read
 * the outcome. Entities are stored as InstitutionDataCache rows with a timestamp from
 * getUpdateTime.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.internal.R;
import com.nd.uc.account.internal.bean.db.InstitutionDataCache;
import com.nd.uc.account.internal.bean.entity.Entity;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.DataCacheConfig;
import com.nd.uc.account.internal.database.dao.InstitutionDataCacheDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 机构信息缓存数据处理类
 */
public class DataCacheHandler extends Handler{
    private static final String TAG = DataCacheHandler.class.getSimpleName();
    /**
     * Created once in the constructor and then used by every operation on the handler's thread.
     */
    private InstitutionDataCacheDao mDao;

    /**
     * Package-private, so it is built through DbHandlerFactory. A SQLException from connect or
     * createDao escapes to the factory, which can delete the file and retry.
     */
    DataCacheHandler(Looper looper) throws SQLException {
        super(looper);

        Database database = new Database();
        // DataCacheConfig makes this open the UcCache.db database.
        database.connect(NdUcDagger.instance.getCommonCmp().getContext(),new DataCacheConfig());
        mDao = new InstitutionDataCacheDao(database.createDao(InstitutionDataCache.class));
    }

    @Override
    public void handleMessage(Message msg) {

        if(msg.what == R.id.db_cache_update_cache){
            updateCache(msg);
        }else if(msg.what == R.id.db_cache_update_cache_list){
            updateCacheList(msg);
        }else if(msg.what == R.id.db_cache_get_cache){
            getCache(msg);
        }else if(msg.what == R.id.db_cache_get_cache_list){
            getCacheList(msg);
        }else if(msg.what == R.id.db_cache_clear_invalid_cache){
            clearInvalidCache(msg);
        }else{
            // An unmatched message is only logged. Its payload's latch is never counted down, so a
            // caller waiting on it blocks until the 60-second timeout.
            Logger.w(TAG,"msg.what 错误，无法正确匹配！");
        }
    }

    /**
     * 存储 或者 更新 DataCache到数据库中
     * @param msg
     */

    private void updateCache(Message msg) {
        Logger.d(TAG,"start    数据库缓存，更新单条缓存");

        // The cast expects obj to be a DbPayload; anything else throws ClassCastException on the
        // handler thread.
        final DbPayload payload = (DbPayload) msg.obj;
        // execute calls the callable right away on this thread, so the write is finished before
        // handleMessage returns.
        payload.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // A missing entity, or one whose needCache is false, produces a null result and no
                // write.
                Entity entity = ((Entity) payload.mParam.get("cache"));
                if(entity == null){
                    Logger.d(TAG,"end  entity为空");
                    return null;
                }
                if(!entity.needCache()){
                    Logger.d(TAG,"     该entity不需要缓存");
                    return null;
                }
                Logger.d(TAG,"entity："+entity.toString());
                // getId must return a Long. Any other type throws inside the callable and ends up
                // as the payload's exception.
                InstitutionDataCache dataCache = new InstitutionDataCache((Long)entity.getId(),
                        entity.getCacheType().getValue(), getUpdateTime(),entity);

                // Inserts a new row, or replaces the stored one that has the same id.
                mDao.createOrUpdate(dataCache);
                Logger.d(TAG,"end    更新成功");
                return null;
            }
        });
    }

    /**
     * 存储 或者 更新 DataCache到数据库中
     * @param msg
     */

    private void updateCacheList(Message msg) {
        Logger.d(TAG,"start    数据库缓存，更新多条缓存");

        final DbPayload payload = (DbPayload) msg.obj;
        payload.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Here the cache key holds a list of entities, not a single one.
                List<Entity> entityList = ((List) payload.mParam.get("cache"));
                if(CollectionUtils.isEmpty(entityList)){
                    Logger.d(TAG,"end    entityList为空");
                    return null;
                }

                Logger.d(TAG,"插入的数据数量："+entityList.size());
                long startTime = System.currentTimeMillis();
                List<InstitutionDataCache> caches = new ArrayList<>();
                // One timestamp is taken for the whole batch, so every row written in this call
                // has the same time.
                long time = getUpdateTime();
                for(Entity entity : entityList){
                    // Entities that don't need caching are skipped; the rest are still written.
                    if(!entity.needCache()){
                        Logger.d(TAG,"     该entity不需要缓存");
                        continue;
                    }

                    InstitutionDataCache dataCache = new InstitutionDataCache((Long)entity.getId(),
                            entity.getCacheType().getValue(), time,entity);
                    caches.add(dataCache);
                }
                Logger.d(TAG,"开始插入数据列表");

                long insertTime = System.currentTimeMillis();
                // BaseDao writes the whole list in one transaction. If every entity was skipped,
                // the list is empty and BaseDao returns false without touching the database.
                mDao.createOrUpdate(caches);

                long endTime = System.currentTimeMillis();
                Logger.d(TAG,"插入耗时："+(endTime-insertTime));
                Logger.d(TAG,"end    更新成功，总耗时："+(endTime - startTime));
                return null;
            }
        });
    }

    /**
     * 通过id查询对应的缓存entity
     * @param msg
     */
    private void getCache(Message msg) {
        Logger.d(TAG,"start    数据库缓存，查询单条缓存数据");
        final DbPayload payload = (DbPayload) msg.obj;
        payload.execute(new Callable<Entity<Long>>() {
            @Override
            public Entity<Long> call() throws Exception {
                // UNSPECIAL here makes the lookup ignore the stored type.
                CacheType type = ((CacheType)payload.mParam.get("cache_type"));
                InstitutionDataCache dataCache = mDao.queryCache((Long)payload.mParam.get("id"),type);
                Logger.d(TAG,"查询成功");
                if(dataCache == null){
                    Logger.d(TAG,"end  结果：null");
                    return null;
                }

                Entity entity = (Entity)dataCache.getCache();
                if(entity == null){
                    Logger.d(TAG,"end  结果：null");
                    return null;
                }
                // Unlike getCacheList, this lookup also returns expired rows, marked through
                // setIsExpire instead of being dropped.
                boolean isExpire = isExpire(dataCache.getCreateTime());
                if(isExpire){
                    Logger.d(TAG,"数据已过期");
                }
                entity.setIsExpire(isExpire);
                Logger.d(TAG,"end  结果："+entity.toString());
                return entity;
            }
        });
    }

    private boolean isExpire(long createTime) {
        long now = System.currentTimeMillis();
        // Example: a row created 4 days ago gives 345,600,000 ms > 259,200,000 ms, so it is
        // expired. A row exactly 3 days old is not, because the comparison is strict.
        return now - createTime > DataCacheConfig.CACHE_EFFECTIVE_TIME;
    }

    /**
     * 通过id列表查询对应的一组缓存entity
     * @param msg
     */
    private void getCacheList(Message msg){
        Logger.d(TAG,"start    数据库缓存，查询多条缓存数据");
        final DbPayload payload = (DbPayload) msg.obj;
        payload.execute(new Callable<List<Entity<Long>>>() {
            @Override
            public List<Entity<Long>> call() throws Exception {
                List<Long> idList = ((List) payload.mParam.get("id_list"));
                CacheType cacheType = (CacheType) payload.mParam.get("cache_type");
                // An empty id list returns an empty list, not null, and runs no query.
                if(CollectionUtils.isEmpty(idList)){
                    Logger.d(TAG,"end    要查询的idList为空！");
                    return new ArrayList<Entity<Long>>();
                }
                Logger.d(TAG,"idList: "+idList.toString());
                long startTime = System.currentTimeMillis();
                // Only rows from the last 3 days come back, so expired entries are simply missing
                // and isExpire is not set on these results.
                List<InstitutionDataCache> dataCacheList = mDao.queryValidCacheList(idList,cacheType);

                long endTime = System.currentTimeMillis();
                Logger.d(TAG,"查询成功，耗时："+(endTime - startTime));
                if(CollectionUtils.isEmpty(dataCacheList)){
                    Logger.d(TAG,"end  结果：null");
                    return new ArrayList<Entity<Long>>();
                }

                List<Entity<Long>> result = new ArrayList<>();
                for (InstitutionDataCache dataCache : dataCacheList){
                    // Results come in query order, and ids with no valid row are absent, so the
                    // list can be shorter than idList.
                    Entity<Long> entity = dataCache.getCache();
                    if(entity == null){
                        Logger.d(TAG,"结果为空");
                        continue;
                    }

                    result.add(entity);

                }

                long endTime2 = System.currentTimeMillis();
                Logger.d(TAG,"end  结果数量："+result.size()+"总耗时："+(endTime2 - startTime));
                return result;
            }
        });
    }

    /**
     * 清除过期的缓存数据
     * @param msg
     */
    private void clearInvalidCache(Message msg){
        Logger.d(TAG,"start    数据库缓存，清除过期缓存");
        final DbPayload payload = (DbPayload) msg.obj;
        payload.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Deletes rows at least 30 days old, as set by
                // DataCacheConfig.CLEAR_INVALID_CACHE_TIME.
                mDao.clearInvalidCache();
                Logger.d(TAG,"end    清除成功！");
                return null;
            }
        });
    }

    /**
     * Current wall-clock time in milliseconds, the same clock isExpire and the dao queries compare
     * against.
     */
    private long getUpdateTime() {
        return System.currentTimeMillis();
    }
}
