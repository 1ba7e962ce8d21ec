/*
 * Loads all subdirectories of one parent directory from the server, page by page, and keeps only
 * directory entries. getMore keeps requesting pages until one comes back short or empty. It turns
 * each directory bean into an entity through genEntity, marks the parent as loaded, and wraps the
 * list as a network-sourced response. The storage type Append and cache strategy Update tell the
 * caller how to store the result.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityListDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseCommonEntityGenerator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取副栏目（走网络的）
 */
public class GSSelectDirEnterGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {

    /**
     * The directory whose children are fetched. getMore also marks it as loaded after a full
     * fetch.
     */
    private CSBaseDir mParentDir;


    public GSSelectDirEnterGetter(Context context, ITenant tenant, CSBaseDir parentDir) {
        super(context, tenant);
        mParentDir = parentDir;
    }


    @Override
    protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean itemBean) {
        // Uses the mContext field rather than the context parameter. The tenant must be a
        // GSTenant, or the cast throws ClassCastException.
        return GSEntityGenerator.genEntity(mContext, parentDir, itemBean, mTenant, ((GSTenant) mTenant).getConvID(), false);
    }

    @Override
    public EntitiesResponse getMore(Context context) throws Exception {
        List<ICSEntity> fileList = new ArrayList<>();
        // The paging offset counts every item received so far, files included, not only the
        // directories kept.
        int curLoadNum = 0;
        do {
            // Each page builds a new DAO. Sort and order types come from the tenant's info, so
            // pages follow the tenant's current sorting.
            CollectionEntityListBean requestBean = new CollectionEntityListDao(mTenant.getTenantID(), GroupShareConfig.getInstance().getBaseUrl())
                    .getEntities(mParentDir.getID(), curLoadNum, PageSize, mTenant.getTenantInfo().getSortType(),mTenant.getTenantInfo().getOrderType());
            // A null response, a null item list or an empty item list ends paging, with whatever
            // was collected so far.
            if (requestBean == null || requestBean.getItems() == null || requestBean.getItems().size() <= 0) {
                break;
            }
            for (IEntityBean itemBean : requestBean.getItems()) {
                // Entries that are not directories are skipped here, but they still count towards
                // the offset below.
                if (itemBean.getDirFlag() == EntityBeanType.Dir.getValue()) {
                    ICSEntity entity = genEntity(mContext, mParentDir, itemBean);
                    fileList.add(entity);
                }
            }
            // Example with PageSize 200: pages of 200, 200 and 37 items are requested at offsets
            // 0, 200 and 400. The 37-item page ends the loop, after 437 items have been scanned.
            curLoadNum += requestBean.getItems().size();
            // A short page is taken as the last one. If the total is an exact multiple of 200, one
            // more request is made, and it ends on the empty check.
            if (requestBean.getItems().size() < PageSize) {
                break;
            }
        }
        while (true);

        // Reached only when paging finishes. An exception from the DAO leaves getMore before the
        // parent is marked loaded.
        mParentDir.setLoaded(1);
        return genResponse(true, fileList, EntitySourceType.Network);

    }

    @Override
    public StorageType getStorageType() {
        return StorageType.Append;
    }

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return CacheUpdateStrategy.Update;
    }

    /**
     * Number of items asked for per request. It is also the threshold for spotting the last page.
     */
    private static int PageSize = 200;
}
