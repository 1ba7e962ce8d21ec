/*
 * Reads and writes CommonDbEntity rows through the shared CommonDatabaseHelper, filtering on the
 * tenant_id, parent_id, is_dir and entity_id columns. The constructor fetches the helper and its
 * DAO once, and every method then goes through that DAO. Methods that catch errors print them and
 * return null, 0 or false, while the field-value queries and saveOrUpdate let the DAO's runtime
 * exceptions propagate. batchSaveOrUpdate is the one method that drives a transaction by hand on
 * the helper's writable database.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entity Db 服务接口实现
 */
public class EntityDbServiceImpl implements IEntityDbService {

    /**
     * Taken from the helper once in the constructor and reused by every method.
     */
    private RuntimeExceptionDao<CommonDbEntity, Long> mEntityExDao = null;
    private CommonDatabaseHelper mDatabaseHelper = null;

    /**
     * getHelper returns a process-wide helper, so dbName takes effect only if no helper exists
     * yet.
     */
    public EntityDbServiceImpl(Context context, String dbName) throws SQLException {
        mDatabaseHelper = CommonDatabaseHelper.getHelper(context, dbName);
        mEntityExDao = mDatabaseHelper.getEntityExDao();
    }

    @Override
    public List<CommonDbEntity> getAllSubEntities(long tenantID, long parentID) {
        // All map entries are matched together, so only rows with both this tenant and this parent
        // are returned.
        Map<String, Object> fieldValues = new HashMap<>();
        fieldValues.put("tenant_id", tenantID);
        fieldValues.put("parent_id", parentID);
        return mEntityExDao.queryForFieldValuesArgs(fieldValues);
    }

    @Override
    public List<CommonDbEntity> getAllSubDirs(long tenantID, long parentID) {
        Map<String, Object> fieldValues = new HashMap<>();
        fieldValues.put("tenant_id", tenantID);
        fieldValues.put("parent_id", parentID);
        // Restricting is_dir to the Dir value keeps only directories; getAllSubFiles is the same
        // query with the File value.
        fieldValues.put("is_dir", EntityBeanType.Dir.getValue());
        return mEntityExDao.queryForFieldValuesArgs(fieldValues);
    }

    @Override
    public List<CommonDbEntity> getAllSubFiles(long tenantID, long parentID) {
        Map<String, Object> fieldValues = new HashMap<>();
        fieldValues.put("tenant_id", tenantID);
        fieldValues.put("parent_id", parentID);
        fieldValues.put("is_dir", EntityBeanType.File.getValue());
        return mEntityExDao.queryForFieldValuesArgs(fieldValues);
    }

    @Override
    public int delSubEntities(long tenantID, long parentID) {
        try {
            DeleteBuilder<CommonDbEntity, Long> deleteBuilder = mEntityExDao.deleteBuilder();
            deleteBuilder.where().eq("parent_id", parentID).and().eq("tenant_id", tenantID);
            // Returns the number of rows removed; a failure is printed and reported as 0, the same
            // result as deleting nothing.
            return deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public CommonDbEntity getEntity(long entityID) {
        try {
            QueryBuilder<CommonDbEntity, Long> queryBuilder = mEntityExDao.queryBuilder();
            queryBuilder.where().eq("entity_id", entityID);
            List<CommonDbEntity> listBeans = queryBuilder.query();
            // entity_id is not treated as unique here: with several matches the first returned row
            // wins, and no match gives null.
            if (listBeans.size() > 0) {
                return listBeans.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<CommonDbEntity> getSubEnities(long tenantId, long parentId, String fieldName, String ascOrDesc, int start, int count) {
        try {
            QueryBuilder<CommonDbEntity, Long> queryBuilder = mEntityExDao.queryBuilder();
            // Skips start rows and returns at most count rows; for example, start 20 with count 10
            // gives the third page of ten.
            queryBuilder.offset((long) start).limit((long) count);
            if (!TextUtils.isEmpty(fieldName)) {
                // Sorts ascending unless ascOrDesc equals desc, ignoring case; null or any other
                // text, such as asc, sorts ascending.
                queryBuilder.orderBy(fieldName, !"desc".equalsIgnoreCase(ascOrDesc));
            }
            queryBuilder.where().eq("tenant_id", tenantId).and().eq("parent_id", parentId);
            return queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean saveOrUpdate(CommonDbEntity dbEntity) {
        // Always returns true; any DAO error surfaces as a runtime exception rather than false.
        mEntityExDao.createOrUpdate(dbEntity);
        return true;
    }

    @Override
    public boolean batchSaveOrUpdate(List<CommonDbEntity> dbEntities) {
        // Null or empty input returns false before any connection is touched.
        if (dbEntities == null || dbEntities.size() <= 0) {
            return false;
        }

        // get the underlying connection
        AndroidDatabaseConnection conn = new AndroidDatabaseConnection(mDatabaseHelper.getWritableDatabase(), true);
        // use our dao with the connection
        mEntityExDao.setAutoCommit(conn, false);
        // The connection was switched to manual commit above, so every createOrUpdate below runs
        // in one transaction: any exception rolls them all back to this savepoint and the method
        // returns false.
        Savepoint savePoint = null;
        try {
            savePoint = conn.setSavePoint("batch_save");
            // 循环插入多条数据
            for (CommonDbEntity dbEntity : dbEntities) {
                mEntityExDao.createOrUpdate(dbEntity);
            }

            conn.commit(savePoint);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                conn.rollback(savePoint);
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean delete(long entityID) {
        // IDs of zero or below are rejected without a query; a valid ID with no matching row still
        // returns true.
        if (entityID <= 0) {
            return false;
        }
        try {
            DeleteBuilder<CommonDbEntity, Long> deleteBuilder = mEntityExDao.deleteBuilder();
            deleteBuilder.where().eq("entity_id", entityID);
            deleteBuilder.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean deleteByTenantID(long tenantID) {
        // Uses the same guard as delete: non-positive tenant IDs return false, and true means the
        // statement ran, not that any rows existed.
        if (tenantID <= 0) {
            return false;
        }
        try {
            DeleteBuilder<CommonDbEntity, Long> deleteBuilder = mEntityExDao.deleteBuilder();
            deleteBuilder.where().eq("tenant_id", tenantID);
            deleteBuilder.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void clear() {

    }

}
