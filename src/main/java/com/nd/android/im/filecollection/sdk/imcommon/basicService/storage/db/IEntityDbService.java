package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;

import java.util.List;

/**
 * 实体表
 */
public interface IEntityDbService {
    List<CommonDbEntity> getAllSubEntities(long tenantID, long parentID);

    List<CommonDbEntity> getAllSubDirs(long tenantID, long parentID);

    List<CommonDbEntity> getAllSubFiles(long tenantID, long parentID);

    int delSubEntities(long tenantID, long parentID);

    CommonDbEntity getEntity(long entityID);

    List<CommonDbEntity> getSubEnities(long tenantId, long parentId, String fieldName, String ascOrDesc, int start, int count);

    boolean saveOrUpdate(CommonDbEntity dbEntity);

    boolean batchSaveOrUpdate(List<CommonDbEntity> dbEntities);

    boolean delete(long entityID);

    boolean deleteByTenantID(long tenantID);

    void clear();
}
