/*
 * Adds directory queries to the entity database operator. Each sub-entity query is scoped to the
 * tenant's id and a parent dir id. Database rows are turned into entities through the subclass's
 * genEntity, and rows it cannot convert are dropped.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * common dir db operator
 *
 */
public abstract class CommonDirDbOperator extends CommonEntityDbOperator implements IDirDbOperator {
    public CommonDirDbOperator(Context pContext, ITenant pTenant, IEntityDbService pDbService)
    {
        super(pContext, pDbService, pTenant);
    }

    @Override
    public void delSubEntities(ICSEntity pDir) {
        // Removes the rows of the given dir's children for this tenant, found by the dir's id.
        mDbService.delSubEntities(mTenant.getTenantID(), pDir.getID());
    }

    @Override
    public List<ICSEntity> getAllSubEntities(long pDirID) {
        List<CommonDbEntity> entityList = mDbService.getAllSubEntities(mTenant.getTenantID(), pDirID);
        return genEntitiesFromDb(entityList);
    }

    @Override
    public List<ICSEntity> getAllSubDirs(long pDirID) {
        List<CommonDbEntity> entityList = mDbService.getAllSubDirs(mTenant.getTenantID(), pDirID);
        return genEntitiesFromDb(entityList);
    }

    @Override
    public List<ICSEntity> getAllSubFiles(long pDirID) {
        List<CommonDbEntity> entityList = mDbService.getAllSubFiles(mTenant.getTenantID(), pDirID);
        return genEntitiesFromDb(entityList);
    }

    @Override
    public List<ICSEntity> getSubEntities(long pDirID, int pCount, int pOffset) {
        // Pages through the children with pCount and pOffset; both string arguments are passed
        // empty.
        List<CommonDbEntity> entityList = mDbService.getSubEnities(mTenant.getTenantID(), pDirID, "", "", pCount, pOffset);
        return genEntitiesFromDb(entityList);
    }

    protected List<ICSEntity> genEntitiesFromDb(List<CommonDbEntity> pDbEntities) {
        // Empty or null input yields null rather than an empty list, so callers must check for
        // null.
        if (ParamUtils.isListEmpty(pDbEntities))
        {
            return null;
        }

        List<ICSEntity> list = new ArrayList<>();
        for (CommonDbEntity entity : pDbEntities) {
            ICSEntity tmpEntity = genEntity(entity);
            // Rows for which genEntity returns null are skipped, so the result can be shorter than
            // the input.
            if (tmpEntity == null) {
                continue;
            }
            list.add(tmpEntity);
        }
        return list;
    }
}
