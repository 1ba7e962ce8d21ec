/*
 * Keeps ICSEntity objects in an in-memory list and finds them by a linear scan on getID().
 * addEntity checks getEntity first, so each ID is stored at most once; adding an ID that is
 * already stored only copies the new bean data into the stored object. delEntity removes every
 * entry with a matching ID, and clear empties the list.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.cache;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Entity Cache 服务接口实现
 *
 */
public class EntityCacheServiceImpl implements IEntityCacheService {

    public static String TAG = "EntityCacheServiceImpl";

    private List<ICSEntity> mTenantEntities = new ArrayList<>();

    public EntityCacheServiceImpl() {

    }

    @Override
    public ICSEntity getEntity(long entityID) {
        for (ICSEntity entity : mTenantEntities) {
            if (entity.getID() == entityID) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void addEntity(ICSEntity entity) {
        if (entity == null) {
            return;
        }
        // A repeated ID keeps the first stored instance, so callers already holding that object
        // see the new bean data.
        ICSEntity findEntity = getEntity(entity.getID());
        if (findEntity != null) {
            findEntity.setBeanData(entity.getBeanData());
            return;
        }
        // 添加到list
        mTenantEntities.add(entity);
    }

    @Override
    public void delEntity(ICSEntity entity) {
        Iterator<ICSEntity> itBeanData = mTenantEntities.iterator();
        while (itBeanData.hasNext()) {
            ICSEntity item = itBeanData.next();
            if (item.getID() == entity.getID()) {
                itBeanData.remove();
            }
        }
    }

    @Override
    public void clear() {
        mTenantEntities.clear();
    }
}
