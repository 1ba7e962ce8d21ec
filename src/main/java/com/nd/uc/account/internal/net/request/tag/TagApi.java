/*
 * Public entry point for tag queries: each method builds a fresh DAO, runs its request, and turns
 * any DaoException into NdUcSdkException after logging its message as a warning. getTags goes
 * through the cached GetTagsDao, and getIncreaseStrategy goes through the POST-based
 * GetIncreaseStrategyDao.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList;
import com.nd.uc.account.internal.bean.response.org.ResponseInstTagList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;

/**
 * 获取标签API
 */
public class TagApi {

    private static final String TAG = TagApi.class.getSimpleName();

    /**
     * 获取组织标签列表
     *
     * @param instId
     * @param tagDimensionId tag_dimension（标签维度ID）筛选标签
     * @param type           type（标签类型）筛选标签
     * @param visibleStatus  visible_status（可见性）筛选标签
     * @param queryStatus    query_status（标签停用启用状态）筛选标签
     * @return ResponseInstTagList
     * @throws NdUcSdkException
     */
    public ResponseInstTagList getTags(long instId, long tagDimensionId, int type, int visibleStatus,
                                       int queryStatus, boolean forceNet) throws NdUcSdkException {
        try {
            // A new GetTagsDao per call gives each request its own URL builder, since the DAO
            // appends filter placeholders to an instance field.
            return new GetTagsDao().get(instId, tagDimensionId, type, visibleStatus, queryStatus, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取组织级增量标签策略
     *
     * @param instId
     * @param tagIdList
     * @param updateTime
     * @return ResponseIncreaseStrategyList
     * @throws NdUcSdkException
     */
    public ResponseIncreaseStrategyList getIncreaseStrategy(long instId, List<Long> tagIdList, long updateTime) throws
            NdUcSdkException {
        try {
            // The parameters pass through unchanged, and the tag ID list becomes the POST body.
            return new GetIncreaseStrategyDao().get(instId, tagIdList, updateTime);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
