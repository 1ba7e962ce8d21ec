package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import java.util.List;

/**
 * 实体在本地数据库的操作
 */
public interface IEntityDbOperator {
    boolean saveOrUpdate(ICSEntity pEntity);

    boolean saveOrUpdateBatch(List<ICSEntity> pEntities);

    boolean delete(ICSEntity pEntity);

    ICSEntity getEntity(long pEntityID);

    boolean clear();
}
