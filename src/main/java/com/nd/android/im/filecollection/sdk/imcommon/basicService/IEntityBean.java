package com.nd.android.im.filecollection.sdk.imcommon.basicService;

/**
 * 实体数据（服务端返回的或数据库中的）
 */
public interface IEntityBean {
    long getEntityID();

    long getParentID();

    void setParentID(long parentID);

    String getName();

    String getDentryID();

    long getOwnerID();

    String getFileType();

    int getDirFlag();

    int getTopFlag();

    long getFileSize();

    String getMime();

    String getMd5();

    int getSecretFlag();

    String getCreateTime();

    String getUpdateTime();

    int getSystemFileFlag();
}
