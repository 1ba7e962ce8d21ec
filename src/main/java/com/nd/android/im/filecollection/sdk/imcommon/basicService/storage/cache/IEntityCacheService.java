package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.cache;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 实体的内存缓存
 */
public interface IEntityCacheService {
    ICSEntity getEntity(long entityID);

    void addEntity(ICSEntity entity);

    void delEntity(ICSEntity entity);

    void clear();
}
