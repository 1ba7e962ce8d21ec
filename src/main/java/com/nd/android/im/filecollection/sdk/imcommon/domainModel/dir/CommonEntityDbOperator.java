/*
 * Stores and reads entities in the database through IEntityDbService. An entity is saved by
 * converting its bean, tenant id and load flag into a CommonDbEntity. A row is read back through
 * the subclass's genEntity. Clearing removes every row of the operator's tenant.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.DataConverter;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * common entity db operator
 *
 */
public abstract class CommonEntityDbOperator implements IEntityDbOperator {

    protected Context mContext = null;
    protected IEntityDbService mDbService = null;
    /**
     * Not checked in the constructor, yet clear and the subclass's tenant-scoped queries
     * dereference it.
     */
    protected ITenant mTenant = null;

    public CommonEntityDbOperator(Context pContext, IEntityDbService pDbService, ITenant pTenant)
    {
        // Context and database service are required. The tenant may be null at this point, which
        // only fails later when it is used.
        if (pContext == null || pDbService == null) {
            throw new IllegalArgumentException("CommonEntityDbOperator argument error");
        }

        mContext = pContext.getApplicationContext();
        mDbService = pDbService;
        mTenant = pTenant;
    }

    @Override
    public boolean saveOrUpdate(ICSEntity pEntity) {
        // Only ICommonEntity instances can be converted; any other entity is rejected with false
        // instead of throwing.
        if (!(pEntity instanceof ICommonEntity)) {
            return false;
        }

        ICommonEntity commonEntity = (ICommonEntity)pEntity;
        CommonDbEntity entity = DataConverter.genFromBean(commonEntity.getBean(), commonEntity.getTenantID(), commonEntity.getLoadFlag());
        return mDbService.saveOrUpdate(entity);


    }

    @Override
    public boolean saveOrUpdateBatch(List<ICSEntity> pEntities) {
        // A null or empty list returns false without touching the database.
        if (ParamUtils.isListEmpty(pEntities)) {
            return false;
        }

        List<CommonDbEntity> list = new ArrayList<>();
        for (ICSEntity entity : pEntities) {
            // Unlike saveOrUpdate, the cast here is unchecked. A non-ICommonEntity element throws
            // ClassCastException before anything is saved.
            ICommonEntity commonEntity = (ICommonEntity)entity;
            list.add(DataConverter.genFromBean(commonEntity.getBean(), commonEntity.getTenantID(), commonEntity.getLoadFlag()));
        }
        return mDbService.batchSaveOrUpdate(list);
    }

    @Override
    public boolean delete(ICSEntity pEntity) {
        // Deletes by entity id alone, without the tenant id.
        return mDbService.delete(pEntity.getID());
    }

    @Override
    public ICSEntity getEntity(long pEntityID) {
        // Looked up by id alone. A missing row gives null, and a found row is converted by the
        // subclass.
        CommonDbEntity entity = mDbService.getEntity(pEntityID);
        if (entity == null) {
            return null;
        }

        return genEntity(entity);
    }

    protected abstract ICSEntity genEntity(CommonDbEntity pEntity);

    @Override
    public boolean clear() {
        // Returns true whatever the service does, because its result is not checked.
        mDbService.deleteByTenantID(mTenant.getTenantID());
        return true;
    }
}
