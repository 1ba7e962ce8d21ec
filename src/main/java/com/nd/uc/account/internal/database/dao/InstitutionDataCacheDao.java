/*
 * Adds cache-specific queries to BaseDao for the institution cache table. Lookups filter by id and
 * by the stored type value, except when the type is CacheType.UNSPECIAL, which matches any type.
 * The list query also keeps only rows whose create_time falls within
 * DataCacheConfig.CACHE_EFFECTIVE_TIME of now. clearInvalidCache deletes rows older than
 * CLEAR_INVALID_CACHE_TIME.
 */
package com.nd.uc.account.internal.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.nd.uc.account.internal.bean.db.InstitutionDataCache;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.database.base.BaseDao;
import com.nd.uc.account.internal.database.config.DataCacheConfig;

import java.sql.SQLException;
import java.util.List;

/**
 * 缓存的Dao层
 */
public class InstitutionDataCacheDao extends BaseDao<InstitutionDataCache,Long> {

    public InstitutionDataCacheDao(RuntimeExceptionDao<InstitutionDataCache, Long> dao) {
        super(dao);
    }

    public InstitutionDataCache queryCache(long id, CacheType cacheType) throws SQLException {

        // UNSPECIAL works as a wildcard: only the id is matched. queryForFirst returns null when
        // no row matches.
        if(cacheType == CacheType.UNSPECIAL){
            return mDao.queryBuilder().where().eq("id",id)
                    .queryForFirst();
        }else{
            return mDao.queryBuilder().where().eq("id",id)
                    .and().eq("type",cacheType.getValue())
                    .queryForFirst();
        }
    }

    /**
     * 查询在有效期范围内的指定id的缓存数据
     * @param idList id列表
     * @param type 缓存数据类型
     *
     * @return 在有效期范围内的缓存数据
     */
    public List<InstitutionDataCache> queryValidCacheList(List<Long> idList, CacheType type) throws SQLException {
        long now = System.currentTimeMillis();
        // Example: with the 3-day window, a row created 2 days ago is returned. A row created
        // exactly 3 days ago is also returned, because ge is inclusive.
        long startTime = now - DataCacheConfig.CACHE_EFFECTIVE_TIME;

        if(type == CacheType.UNSPECIAL){
            return mDao.queryBuilder().where().ge("create_time",startTime)
                    .and().in("id", idList)
                    .query();
        }else{
            return mDao.queryBuilder().where().ge("create_time",startTime)
                    .and().in("id", idList)
                    .and().eq("type",type.getValue())
                    .query();
        }
    }

    public void clearInvalidCache() throws SQLException {
        long now = System.currentTimeMillis();
        // Rows at or before now minus 30 days are deleted, since le is inclusive. Rows between 3
        // and 30 days old stay in the table but are left out by queryValidCacheList.
        long endTime = now - DataCacheConfig.CLEAR_INVALID_CACHE_TIME;

        DeleteBuilder deleteBuilder = mDao.deleteBuilder();
        deleteBuilder.where().le("create_time",endTime);
        deleteBuilder.delete();
    }
}
