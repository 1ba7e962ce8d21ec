package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

/**
 * 上传任务的记录
 */
public interface IUploadEntity {
    long getParentEntityID();

    long getEntityID();

    String getConvID();

    long getTenantID();

    String getTaskID();

    String getFileName();

    int getOverrideFlag();

    int getSecretFlag();

    long getCreateTime();

    long getUpdateTime();
}
