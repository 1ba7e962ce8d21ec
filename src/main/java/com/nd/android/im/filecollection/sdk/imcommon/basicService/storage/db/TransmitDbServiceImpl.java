/*
 * Persists UploadEntity records through the shared CommonDatabaseHelper and looks them up by
 * tenant plus task ID or by tenant plus local path. addTransmitEntity upserts by local path, using
 * getByLocalPath to find an existing row. The two delete methods first query the matching rows and
 * then delete each one by its id. Lookups catch errors and return null, which the callers here
 * treat like an empty result.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TransMit Db 服务接口实现
 */
public class TransmitDbServiceImpl implements ITransmitDbService {

    private RuntimeExceptionDao<UploadEntity, Long> mTransmitExDao = null;

    /**
     * TransmitDbServiceImpl
     *
     * @param context context
     * @param dbName  database name
     * @throws SQLException
     */
    public TransmitDbServiceImpl(Context context, String dbName) throws SQLException {
        mTransmitExDao = CommonDatabaseHelper.getHelper(context, dbName).getTransmitExDao();
    }

    @Override
    public List<UploadEntity> getAllTransmitEntity(Long tenantID) {
        try {
            return mTransmitExDao.queryBuilder().where().eq("tenant_id", tenantID).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean addTransmitEntity(UploadEntity transmitEntity) {
        //先查询是否存在
        if (transmitEntity == null
                || transmitEntity.getTenantID() <= 0
                || TextUtils.isEmpty(transmitEntity.getLocalPath())) {
            return false;
        }

        List<UploadEntity> lstItems = getByLocalPath(transmitEntity.getTenantID(), transmitEntity.getLocalPath());
        if (lstItems == null || lstItems.size() <= 0) {
            mTransmitExDao.createOrUpdate(transmitEntity);
        } else {
            // When several rows share the path, only the first one's id is reused, so that row is
            // overwritten and the others stay as they are.
            transmitEntity.setId(lstItems.get(0).getId());
            mTransmitExDao.createOrUpdate(transmitEntity);
        }
        return true;
    }

    @Override
    public boolean delTransEnitity(Long tenantID, String taskID) {
        //查询多个
        List<UploadEntity> listTransEntity = getByTaskID(tenantID, taskID);
        // Finding nothing counts as success, so true is returned whether or not anything was
        // deleted.
        if (listTransEntity == null || listTransEntity.size() <= 0) {
            return true;
        }

        for (UploadEntity transEntityItem : listTransEntity) {
            mTransmitExDao.deleteById(transEntityItem.getId());
        }

        return true;
    }

    @Override
    public boolean delByLocalPath(Long tenantID, String localPath) {
        //localpath can be duplicate
        //删除所有localpath相同tenantid的记录
        List<UploadEntity> lstItems =  getByLocalPath(tenantID, localPath);
        if (lstItems == null || lstItems.size() <= 0) {
            return true;
        }

        // Every row with this tenant and path is removed, one by one, by its id.
        for (UploadEntity deletItem : lstItems) {
            mTransmitExDao.deleteById(deletItem.getId());
        }
        return true;
    }

    /**
     * Returns every row whose tenant_id and task_id both match, or null if the query throws.
     */
    public List<UploadEntity> getByTaskID(Long tenantID, String taskID) {
        try {
            Map<String, Object> fieldValues = new HashMap<>();
            fieldValues.put("tenant_id", tenantID);
            fieldValues.put("task_id", taskID);
            return mTransmitExDao.queryForFieldValuesArgs(fieldValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<UploadEntity> getByLocalPath(Long tenantID, String localPath) {
        try {
            Map<String, Object> fieldValues = new HashMap<>();
            fieldValues.put("tenant_id", tenantID);
            fieldValues.put("local_path", localPath);
            return mTransmitExDao.queryForFieldValuesArgs(fieldValues);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
