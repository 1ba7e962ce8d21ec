/*
 * Reads one page of a folder's child entities from a local database and returns them as a
 * database-sourced EntitiesResponse. getMore asks the subclass's IEntityDbService for rows under
 * the parent folder's ID, using the tenant ID and the offset, limit, sort and order held in
 * mGetterInfo. It then converts each row with the subclass's genEntity. A page counts as the last
 * one when fewer rows than the limit come back. mGetterInfo is never changed here, so a caller
 * that wants the next page must update its offset between calls.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.CacheUpdateStrategy;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IStorageFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 从db获取文件的对象的基本类
 *
 */
public abstract class BaseDbFileGetter extends BaseCommonEntityGenerator implements IStorageFileGetter {
    /**
     * 获取实体的配置信息
     */
    protected BaseGetterInfo mGetterInfo = null;

    /**
     * 父节点
     */
    protected CSBaseDir mParentDir = null;

    /**
     * 构造函数
     *
     * @param context    上下文对象
     * @param tenant     租户对象
     * @param parentDir  父节点信息
     * @param getterInfo 获取文件信息
     */
    public BaseDbFileGetter(Context context, ITenant tenant, CSBaseDir parentDir, BaseGetterInfo getterInfo) {
        super(context, tenant);
        // Neither getterInfo nor parentDir is checked here, and getMore reads from both of them on
        // every call.
        mGetterInfo = getterInfo;
        mParentDir = parentDir;
    }

    @Override
    public EntitiesResponse getMore(Context context) throws Exception {
        //从db取子实体
        List<CommonDbEntity> beans = getEntityDbService(context).getSubEnities(mTenant.getTenantID()
                , mParentDir.getID()
                , mGetterInfo.getOrderType()
                , mGetterInfo.getSortType()
                , mGetterInfo.getOffset()
                , mGetterInfo.getLimit());

        //转化为实体集合
        List<ICSEntity> entityArrayList = new ArrayList<ICSEntity>();
        for (IEntityBean bean : beans) {
            entityArrayList.add(genEntity(context, mParentDir, bean));
        }

        //判断数据是否取完
        boolean isEnd;
        // Example: with limit 20, 20 rows give isEnd false and 19 give true; a last page of
        // exactly 20 reads as not ended, so one more call returning zero rows is needed to reach
        // the end.
        if (entityArrayList.size() < mGetterInfo.getLimit()) {
            isEnd = true;
        } else {
            isEnd = false;
        }

        //设置状态
        if (entityArrayList.size() > 0) {
            // The parent is marked loaded only when at least one row was found, so an empty local
            // result leaves its loaded state as it was.
            mParentDir.setLoaded(1);
        }

        // The response is tagged DB so that callers can tell this page came from local storage and
        // not from the network getter.
        return genResponse(isEnd, entityArrayList, EntitySourceType.DB);
    }

    /**
     * 返回缓存更新策略
     *
     * @return 返回的缓存更新策略
     */
    @Override
    public CacheUpdateStrategy getCacheUpdateStrategy() {
        return CacheUpdateStrategy.Override;
    }

    /**
     * 获取数据库服务对象的方法
     *
     * @param context 上下文对象
     * @return 数据库服务对象
     */
    protected abstract IEntityDbService getEntityDbService(Context context);
}
