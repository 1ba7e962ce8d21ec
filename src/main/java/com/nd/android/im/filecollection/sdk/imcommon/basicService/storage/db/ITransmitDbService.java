package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import java.util.List;

/**
 * 上传任务表
 */
public interface ITransmitDbService {
    List<UploadEntity> getAllTransmitEntity(Long tenantID);

    boolean addTransmitEntity(UploadEntity transmitEntity);

    boolean delTransEnitity(Long tenantID, String taskID);

    boolean delByLocalPath(Long tenantID, String localPath);
}
