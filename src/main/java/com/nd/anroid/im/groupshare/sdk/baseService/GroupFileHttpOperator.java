/*
 * Builds group-share entities from file data that the inherited HTTP file operator fetches. Each
 * bean goes through GSEntityGenerator with its parent directory and the tenant's conversation ID,
 * exactly as GroupDirHttpOperator does for directories.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFileHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

public class GroupFileHttpOperator extends CommonFileHttpOperator{
    public GroupFileHttpOperator(Context context, ITenant tenant, String baseApi) {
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
