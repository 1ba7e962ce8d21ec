/*
 * Turns stored directory rows back into group-share domain entities for the inherited database
 * directory operator. genEntity passes each CommonDbEntity to GSEntityGenerator with the tenant's
 * conversation ID and no parent directory. When the result is a CommonDir, it copies the row's
 * load-success flag onto it, so callers can tell whether that directory's contents were fetched
 * before.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDirDbOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

public class GSDbDirOperator extends CommonDirDbOperator {
    public GSDbDirOperator(Context context
            , ITenant tenant
            , IEntityDbService entityDbService) {
        super(context, tenant, entityDbService);
    }

    @Override
    protected ICSEntity genEntity(CommonDbEntity commonDbEntity) {
        // The operator must be built with a GSTenant; any other ITenant fails here with
        // ClassCastException.
        GSTenant tenant = (GSTenant) mTenant;
        String CID = tenant.getConvID();
        ICSEntity entity = null;
        entity = GSEntityGenerator.genEntity(mContext, null, commonDbEntity, mTenant, CID,false);
        if (null != entity && entity instanceof CommonDir){
            CommonDir commonDir   = (CommonDir)entity;
            commonDir.setLoaded(commonDbEntity.getLoadDataSucced());
        }
        return entity;
    }
}
