package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;

/**
 * 租户信息表
 */
public interface ITenantDbService {
    TenantInfoEntity get(long bizID);

    void saveOrUpdate(TenantInfoEntity dbEntity);

    boolean delete(long bizId);
}
