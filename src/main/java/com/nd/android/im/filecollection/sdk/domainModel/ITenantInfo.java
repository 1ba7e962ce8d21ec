package com.nd.android.im.filecollection.sdk.domainModel;

/**
 * 租户信息：空间用量、文件/目录数、排序方式和内容服务目录
 */
public interface ITenantInfo {
    long getBizID();

    long getTenantID();

    long getTotalFileSize();

    long getUsedFileSize();

    int getDirNum();

    int getFileNum();

    String getSortType();

    String getOrderType();

    String getCsDir();
}
