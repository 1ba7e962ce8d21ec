package com.nd.android.im.filecollection.sdk.imcommon.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

/**
 * 属于某个租户、由实体数据构成的文件或目录
 */
public interface ICommonEntity {
    IEntityBean getBean();

    long getTenantID();

    ITenant getTenant();

    int getLoadFlag();
}
