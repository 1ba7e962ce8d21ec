/*
 * Serves a folder's entries straight from the in-memory list its parent folder already holds, with
 * no database or network access. getMore returns an empty response when the folder reports a load
 * flag of 0, and passes an empty or null list through as it is. Otherwise it returns the whole
 * cached list, with the first response argument set by whether the list size is a whole multiple
 * of the page size. New entities are built through GSEntityGenerator without storage.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseCommonEntityGenerator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 从内存缓存获取文件数据
 *
 */
public class GSFileCacheGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {
    //文件夹
    protected CSBaseDir mParentDir = null;
    //存储类型
    protected StorageType mStorageType = StorageType.No;
    //上下文
    protected Context mContext = null;
    //会话id
    protected String mConvID = "";
    //加载个数
    protected int mPageSize = 0;

    public GSFileCacheGetter(Context context,
                             ITenant tenant,
                             CSBaseDir parentDir,
                             String convID,
                             int pagesize) {
        super(context, tenant);
        // The application context is kept so this getter does not retain a shorter-lived context.
        mContext = context.getApplicationContext();
        mParentDir = parentDir;
        mConvID = convID;
        // Used as a divisor in getMore, so it must be non-zero once a non-empty list is cached.
        mPageSize = pagesize;
    }

    @Override
    public StorageType getStorageType() {
        return mStorageType;
    }

    @Override
    public EntitiesResponse getMore(Context context) throws Exception {
        if (mParentDir.getLoadFlag() == 0) {
            return genResponse(true, new ArrayList<ICSEntity>(), EntitySourceType.Memery);
        }

        List<ICSEntity> entityList = mParentDir.getData();
        if (entityList == null || entityList.isEmpty()) {

            // A null list is passed through unchanged to genResponse.
            return genResponse(true, entityList, EntitySourceType.Memery);
        }

        //缓存的数据如果不是分页大小的整数倍，说明已经没有更多
        if (entityList.size() % mPageSize == 0) {
            return genResponse(false, entityList, EntitySourceType.Memery);
        }

        return genResponse(true, entityList, EntitySourceType.Memery);
    }

    /**
     * 根据获取的信息生成实体对象
     *
     * @param context
     * @param parentDir    表示本实体父目录
     * @param entityBean
     * @return
     */
    @Override
    protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean entityBean) {
        return GSEntityGenerator.genEntity(mContext, parentDir, entityBean, mTenant, mConvID, false);
    }

    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return null;
    }
}
