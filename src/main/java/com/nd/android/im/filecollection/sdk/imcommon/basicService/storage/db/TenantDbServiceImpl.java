/*
 * Stores TenantInfoEntity rows keyed by biz_id through the shared CommonDatabaseHelper's tenant
 * DAO. get returns the first row matching a biz_id. saveOrUpdate uses get to choose between an
 * insert and an update, and delete removes every row with that biz_id. Lookup and delete failures
 * are printed and reported as null or false.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * Tenant Db 服务接口实现
 */
public class TenantDbServiceImpl implements ITenantDbService {

    private RuntimeExceptionDao<TenantInfoEntity, Long> mTenantDao = null;

    public TenantDbServiceImpl(Context context, String dbName) throws SQLException {
        mTenantDao = CommonDatabaseHelper.getHelper(context, dbName).getTenantExDao();

    }

    @Override
    public TenantInfoEntity get(long bizID) {
        try {
            QueryBuilder<TenantInfoEntity, Long> queryBuilder = mTenantDao.queryBuilder();
            queryBuilder.where().eq("biz_id", bizID);
            List<TenantInfoEntity> listBeans = queryBuilder.query();
            if (listBeans.size() > 0) {
                return listBeans.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void saveOrUpdate(TenantInfoEntity dbEntity) {
        //先查询
        TenantInfoEntity findEntity = get(dbEntity.getBizID());
        if (findEntity == null) {
            // No row exists for this biz_id, so this is a plain insert; any DAO error is thrown as
            // a runtime exception.
            mTenantDao.create(dbEntity);
        } else {
            // Copying the stored row's id makes createOrUpdate update that row instead of
            // inserting a second row for the same biz_id.
            dbEntity.setId(findEntity.getId());
            mTenantDao.createOrUpdate(dbEntity);
        }
    }

    @Override
    public boolean delete(long bizId) {
        try {
            DeleteBuilder<TenantInfoEntity, Long> deleteBuilder = mTenantDao.deleteBuilder();
            deleteBuilder.where().eq("biz_id", bizId);
            deleteBuilder.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
