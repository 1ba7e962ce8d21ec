package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;

/**
 * 取实体的同时说明结果如何存储、缓存如何更新
 */
public interface IStorageFileGetter extends IFileGetter {
    StorageType getStorageType();

    CacheUpdateStrategy getCacheUpdateStrategy();
}
