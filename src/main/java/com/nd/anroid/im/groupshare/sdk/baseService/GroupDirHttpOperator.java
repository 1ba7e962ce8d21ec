/*
 * Builds group-share entities from directory data that the inherited HTTP directory operator
 * fetches. genEntity passes the parent directory, the response bean, the tenant and its
 * conversation ID to GSEntityGenerator, with the same false flag the database and file operators
 * use.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

public class GroupDirHttpOperator extends CommonDirHttpOperator {
    public GroupDirHttpOperator(Context context, ITenant tenant, String baseApi) {
        super(context, tenant, baseApi);
    }

    @Override
    protected ICSEntity genEntity(CSBaseDir parentDir, IEntityBean entityBean) {
        // The operator must be built with a GSTenant; any other tenant type throws
        // ClassCastException here.
        GSTenant tenant = (GSTenant) mTenant;
        String CID = tenant.getConvID();
        return GSEntityGenerator.genEntity(mContext, parentDir, entityBean, mTenant, CID,false);
    }
}
