package com.nd.android.im.filecollection.sdk.domainModel.base;

/**
 * 文件集合的文件
 */
public interface ICSFile extends ICSEntity {
    void setParentID(long parentID);

    long getSize();

    String getMime();

    String getMd5();

    String getDentryID();

    String getType();

    boolean isSecret();
}
