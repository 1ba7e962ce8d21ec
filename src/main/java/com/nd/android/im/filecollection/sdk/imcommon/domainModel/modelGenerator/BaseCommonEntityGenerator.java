/*
 * Keeps the application context and tenant that every getter and searcher subclass shares. It also
 * gives them one helper that wraps a converted page of entities into an EntitiesResponse with an
 * end flag and a source type. Subclasses supply genEntity, which turns one bean into a domain
 * entity under an optional parent folder, and call genResponse once the whole result list is
 * converted.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.List;

/**
 * 实体对象获取器的生成器基类（包括文件夹的子实体获取器和文件搜索器）
 *
 */
public abstract class BaseCommonEntityGenerator {
    /**
     * 上下文
     */
    protected Context mContext = null;

    /**
     * 租户对象
     */
    protected ITenant mTenant = null;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param tenant  租户对象
     */
    public BaseCommonEntityGenerator(Context context, ITenant tenant) {
        // Both arguments are required, and a null in either fails construction at once, so
        // subclasses can dereference mTenant in later calls without checking it.
        if (context == null || tenant == null) {
            throw new IllegalArgumentException("BaseCommonEntityGenerator Construction Argument Error");
        }

        // Storing the application context instead of the one passed keeps this object from holding
        // on to an Activity or another short-lived context.
        mContext = context.getApplicationContext();
        mTenant = tenant;
    }

    /**
     * 生成响应请求的对象
     *
     * @param isEnd      是否全部取完
     * @param entityList 实体列表
     * @param sourceType 来源（本地/网络）
     * @return 响应请求的对象
     */
    protected EntitiesResponse genResponse(boolean isEnd, List<ICSEntity> entityList, EntitySourceType sourceType) {
        // Neither isEnd nor sourceType is worked out here: each caller decides them from its own
        // page size and from where its data came from.
        EntitiesResponse response = new EntitiesResponse();
        response.setEnd(isEnd);
        response.setSourceType(sourceType);
        response.setData(entityList);
        return response;
    }

    /**
     * 生成实体的方法
     *
     * @param context   上下文对象
     * @param parentDir 父文件夹
     * @param bean      作为生成的实体bean
     * @return 生成的实体对象
     */
    protected abstract ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean bean);
}
