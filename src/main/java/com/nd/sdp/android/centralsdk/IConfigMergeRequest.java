package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 合并配置项模块接口声明,包括如何获取合并配置项的接口声明
 *
 */
@Deprecated
public interface IConfigMergeRequest {

    /**
     * 获取产品配置项
     * @param listener 回调接口listener
     * @param bizType  子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getProductConfigsByBizType(IConfigMergeResultListener listener, String  bizType, boolean isFilter, boolean isPrivate);

    /**
     * 获取产品配置项
     * @param bizType  子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    @Deprecated
    ConfigMergeResponse getProductConfigsByBizType(String bizType, boolean isPrivate, boolean isFilter) throws DaoException;

    /**
     * 获取产品配置项
     * @param listener 回调接口listener
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getProductConfigsByOrgId(IConfigMergeResultListener listener, String orgId, boolean isPrivate, boolean isFilter);

    /**
     * 获取产品配置项
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    @Deprecated
    ConfigMergeResponse getProductConfigsByOrgId(String orgId, boolean isPrivate, boolean isFilter) throws DaoException;

    /**
     * 获取组件配置项
     * @param componentId 组件id，根据组件类型获取组件配置列表
     * @param listener 回调接口listener
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getConfigsByBizType(IConfigMergeResultListener listener, String  componentId, String bizType, boolean isFilter, boolean isPrivate, boolean isMerge);

    /**
     * 获取组件配置项
     * @param componentId 组件id，根据组件类型获取组件配置列表
     * @param bizType  子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    @Deprecated
    ConfigMergeResponse getConfigsByBizType(String  componentId, String bizType, boolean isFilter, boolean isPrivate, boolean isMerge) throws DaoException;

    /**
     * 获取组件配置项
     * @param componentId 组件id，根据组件类型获取组件配置列表
     * @param listener 回调接口listener
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getConfigsByOrgId(IConfigMergeResultListener listener, String  componentId, String orgId, boolean isFilter, boolean isPrivate, boolean isMerge);

    /**
     * 获取组件配置项
     * @param componentId 组件id，根据组件类型获取组件配置列表
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    @Deprecated
    ConfigMergeResponse getConfigsByOrgId(String  componentId, String orgId, boolean isFilter, boolean isPrivate, boolean isMerge) throws DaoException;
}
