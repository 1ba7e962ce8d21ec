/*
 * Searches files by file type over the network and returns one page of results as a
 * network-sourced EntitiesResponse. search builds a CollectionEntityListDao from the tenant ID and
 * the subclass's getBaseUrl. It sends the file type, offset, limit, sort and order taken from
 * mGetterInfo. Each returned bean is converted through the subclass's genEntity with no parent
 * folder.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityListDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.ArrayList;
import java.util.List;

/**
 * 按文件类型搜索文件的基本类
 *
 */
public abstract class BaseFileTypeSearcher extends BaseCommonEntityGenerator implements IFileSearcher {
    /**
     * 查询更细信息
     */
    protected FileTypeGetterInfo mGetterInfo = null;

    /**
     * 构造方法
     *
     * @param context    上下文对象
     * @param tenant     租户对象
     * @param gettorInfo 查询更细信息
     */
    public BaseFileTypeSearcher(Context context, ITenant tenant, FileTypeGetterInfo gettorInfo) {
        super(context, tenant);
        // search reads every query parameter from this object on each call and never advances its
        // offset, so changing the offset between calls is how a caller asks for the next page.
        mGetterInfo = gettorInfo;
    }

    @Override
    public EntitiesResponse search(Context context) throws Exception {
        // A null context returns null before any request is made, which the caller cannot tell
        // apart from a response with no item list.
        if (null == context) {
            return null;
        }

        //调用接口取文件类型查找
        CollectionEntityListDao collectionEntityListDaoDao = new CollectionEntityListDao(mTenant.getTenantID(), getBaseUrl());
        CollectionEntityListBean mCollectionEntityListOut = collectionEntityListDaoDao.searchByFileType(
                mGetterInfo.getFileType(),
                mGetterInfo.getOffset(),
                mGetterInfo.getLimit(),
                mGetterInfo.getSortType(),
                mGetterInfo.getOrderType());

        //转换到实体对象
        List<ICSEntity> fileList = new ArrayList<ICSEntity>();
        // As with the keyword search, a null response or null item list returns null instead of an
        // empty response.
        if (null == mCollectionEntityListOut || mCollectionEntityListOut.getItems() == null) {
            return null;
        }

        // Each bean is converted with a null parent. After the loop, isEnd compares the count with
        // the limit in mGetterInfo: with limit 20, 20 items give false and 15 give true.
        for (CollectionEntityBean collectionEntityBean : mCollectionEntityListOut.getItems()) {
            fileList.add(genEntity(context, null, collectionEntityBean));
        }

        //取数据放回
        return genResponse(mCollectionEntityListOut.getItems().size() < mGetterInfo.getLimit(), fileList, EntitySourceType.Network);
    }

    /**
     * 返回查询请求baseUrl的方法
     *
     * @return 查询请求baseUrl
     */
    protected abstract String getBaseUrl();
}
