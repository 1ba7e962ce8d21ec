/*
 * Fetches one page of a folder's child entities over the network and returns them as a
 * network-sourced EntitiesResponse. getMore builds a CollectionEntityListDao from the tenant ID
 * and mBaseUrl. It requests the children of the parent ID held in mGetterInfo with its offset,
 * limit, sort and order. Each returned bean is then converted through the subclass's genEntity
 * under mParentDir. The storage type given at construction is handed back through getStorageType,
 * and mGetterInfo is never advanced here, so paging forward is up to the caller.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityListDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 从网路获取文件的基本类
 *
 */
public abstract class BaseFileGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    /**
     * 父文件夹
     */
    protected CSBaseDir mParentDir = null;

    /**
     * 存储类型
     */
    protected StorageType mStorageType = StorageType.Append;

    /**
     * 子实体查询的基础url
     */
    protected String mBaseUrl = "";

    /**
     * DirGetter配置
     */
    protected DirGetterInfo mGetterInfo = null;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param tenant      租户对象
     * @param parentDir   父文件夹
     * @param baseUrl     子实体查询的基础url
     * @param getterInfo  DirGetter配置
     * @param storageType 存存储类型
     */
    public BaseFileGetter(Context context, ITenant tenant, CSBaseDir parentDir, String baseUrl, DirGetterInfo getterInfo, StorageType storageType) {
        super(context, tenant);
        mBaseUrl = baseUrl;
        // The getter info and the parent folder are set separately, and nothing here checks that
        // they describe the same folder.
        mGetterInfo = getterInfo;
        mStorageType = storageType;
        mParentDir = parentDir;
    }

    @Override
    public EntitiesResponse getMore(Context context) throws Exception {
        // The queried parent ID comes from mGetterInfo, not from mParentDir, so the two must refer
        // to the same folder for the generated entities to get the right parent.
        context = context.getApplicationContext();

        //调用接口获取子实体列表
        CollectionEntityListBean collectionEntityListOut = new CollectionEntityListDao(mTenant.getTenantID(), mBaseUrl).getEntities(
                mGetterInfo.getParentID(),
                mGetterInfo.getOffset(),
                mGetterInfo.getLimit(),
                mGetterInfo.getSortType(),
                mGetterInfo.getOrderType());

        //从bena转换为实体list
        List<ICSEntity> fileList = new ArrayList<ICSEntity>();
        // A missing response or missing item list returns null, not an empty response, so callers
        // must handle null. In that case the parent's loaded state is left untouched.
        if (null == collectionEntityListOut || collectionEntityListOut.getItems() == null) {
            return null;
        }

        // After the loop, isEnd is true when fewer items than the limit arrived (limit 20: 7 items
        // gives true, 20 gives false). The parent is marked loaded even for an empty list, whereas
        // the database getter needs at least one row.
        for (IEntityBean collectionEntityBean : collectionEntityListOut.getItems()) {
            fileList.add(genEntity(context, mParentDir, collectionEntityBean));
        }

        //获取是否取完
        boolean isEnd = collectionEntityListOut.getItems().size() < mGetterInfo.getLimit();

        //设置加载状态
        mParentDir.setLoaded(1);

        return genResponse(isEnd, fileList, EntitySourceType.Network);
    }

    /**
     * 返回存储方式
     *
     * @return 存储方式
     */
    @Override
    public StorageType getStorageType() {
        // Returns the constructor's argument; the Append default on the field is always
        // overwritten there, even by null.
        return mStorageType;
    }

    /**
     * 返回缓存更细方法的配置
     *
     * @return 缓存更细方法的配置
     */
    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return CacheUpdateStrategy.Override;
    }
}
