/*
 * Searches a group's shared files by keyword. The search flow is inherited from
 * BaseFileKeySearcher, and this class supplies only the group-share base URL and a way to build
 * entities. Each entity is built through GSEntityGenerator and tagged with the group's
 * conversation ID.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseFileKeySearcher;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

/**
 * 关键词搜索后获取列表
 */
public class GSFileKeySearcher extends BaseFileKeySearcher {

    /**
     * Starts as an empty string, but the constructor always overwrites it with the given convID,
     * even when that is null.
     */
    protected String mConvID = "";

    public GSFileKeySearcher(Context context, ITenant tenant, String convID, String key, long dirID, int entityType) {
        super(context, tenant, key, dirID, entityType);
        mConvID = convID;
    }

    @Override
    protected String getBaseUrl() {
        return GroupShareConfig.getInstance().getBaseUrl();
    }

    @Override
    protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean itemBean) {
        // With a null context, the item becomes a null entity instead of failing when
        // getApplicationContext is called.
        if (context == null) {
            return null;
        }
        return GSEntityGenerator.genEntity(context.getApplicationContext(), parentDir, itemBean, mTenant, mConvID, false);
    }
}
