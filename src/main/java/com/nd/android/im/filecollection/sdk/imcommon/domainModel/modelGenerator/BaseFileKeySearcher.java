/*
 * Searches files by keyword over the network and returns the matches as a network-sourced
 * EntitiesResponse. search builds a CollectionEntityListDao from the tenant's ID and the
 * subclass's getBaseUrl. It sends the key, an optional time string and mLimit, then converts each
 * returned bean with the subclass's genEntity. No offset is sent; mUpdateTime is passed instead,
 * and nothing in this class changes it between calls.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IFileSearcher;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityListBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityListDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字搜索文件的基本类
 *
 */
public abstract class BaseFileKeySearcher extends BaseCommonEntityGenerator implements IFileSearcher {
    /**
     * 上次访问时间
     */
    protected long mUpdateTime = 0L;

    /**
     * 查询关键字
     */
    protected String mKey = "";

    /**
     * 查询条目数
     */
    protected int mLimit = 0;

    /**
     * 构造方法
     *
     * @param context    上下文对象
     * @param tenant     租户对象
     * @param key        查询关键字
     * @param updateTime 上次访问时间
     * @param limit      查询条目数
     */
    public BaseFileKeySearcher(Context context, ITenant tenant, String key, long updateTime, int limit) {
        super(context, tenant);
        mKey = key;
        mUpdateTime = updateTime;
        mLimit = limit;
    }

    @Override
    public EntitiesResponse search(Context context) throws Exception {
        //调用接口按名字搜索
        CollectionEntityListDao collectionEntityListDaoDao = new CollectionEntityListDao(mTenant.getTenantInfo().getTenantID(), getBaseUrl());
        CollectionEntityListBean collectionEntityListOut;
        // An update time of 0 sends an empty string in place of a time. Any other value is
        // formatted by TimeUtils.getTimeString before being sent.
        if (mUpdateTime == 0) {
            collectionEntityListOut = collectionEntityListDaoDao.searchByKey(mKey,
                    "",
                    mLimit);
        } else {
            collectionEntityListOut = collectionEntityListDaoDao.searchByKey(mKey,
                    TimeUtils.getTimeString(mUpdateTime),
                    mLimit);
        }

        //转换到实体对象
        List<ICSEntity> fileList = new ArrayList<ICSEntity>();
        // A null response or null item list yields null, not an empty response, so the caller must
        // check for it.
        if (null == collectionEntityListOut || collectionEntityListOut.getItems() == null) {
            return null;
        }

        // Search results have no parent folder, so genEntity receives null for it and subclasses
        // must accept that. isEnd compares the item count with mLimit, so a limit of 0 can never
        // report the end, because a size cannot be below zero.
        for (IEntityBean collectionEntityBean : collectionEntityListOut.getItems()) {
            fileList.add(this.genEntity(context, null, collectionEntityBean));
        }

        //取数据放回
        return genResponse(collectionEntityListOut.getItems().size() < mLimit, fileList, EntitySourceType.Network);
    }

    /**
     * 返回查询请求baseUrl的方法
     *
     * @return 查询请求baseUrl
     */
    protected abstract String getBaseUrl();
}
