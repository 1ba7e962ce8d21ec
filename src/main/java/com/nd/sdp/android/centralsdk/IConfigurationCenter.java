package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigMergeResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 配置中心对外声明的接口，包括如何获取业务配置项
 *
 */
public interface IConfigurationCenter {

    /**
     * 从服务器端获取的业务参数配置项
     * @param listener 回调接口listener
     * @param componentId 组件Id,表示哪个组件调用(如pub.p.op.file)
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    void getConfigsByBizType(IConfigMergeResultListener listener, String componentId, String bizType, boolean isPrivate, boolean isFilter);

    /**
     * 从服务器端获取的业务参数配置项
     * @param componentId 组件Id,表示哪个组件调用(如pub.p.op.file)
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     * @throws DaoException
     */
    ConfigMergeResponse getConfigsByBizType(String componentId, String bizType, boolean isPrivate, boolean isFilter) throws DaoException;


    /**
     * 从服务器端获取的业务参数配置项
     * @param listener 回调接口listener
     * @param componentId 组件Id,表示哪个组件调用(如pub.p.op.file)
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     */
    void getConfigsByOrgId(IConfigMergeResultListener listener, String componentId, String orgId, boolean isPrivate, boolean isFilter);

    /**
     * 从服务器端获取的业务参数配置项
     * @param componentId 组件Id,表示哪个组件调用(如pub.p.op.file)
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @param isFilter   是否需要过滤
     * @throws DaoException
     */
    ConfigMergeResponse getConfigsByOrgId(String componentId, String orgId, boolean isPrivate, boolean isFilter) throws DaoException;


    /**
     * 获取产品配置项
     * @param listener 回调接口listener
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    void getProductConfigsByBizType(IConfigMergeResultListener listener, String bizType, boolean isPrivate);

    /**
     * 获取产品配置项
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @throws DaoException
     */
    ConfigMergeResponse getProductConfigsByBizType(String bizType, boolean isPrivate) throws DaoException;


    /**
     * 获取产品配置项
     * @param listener 回调接口listener
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    void getProductConfigsByOrgId(IConfigMergeResultListener listener, String orgId, boolean isPrivate);

    /**
     * 获取产品配置项
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @throws DaoException
     */
    ConfigMergeResponse getProductConfigsByOrgId(String orgId, boolean isPrivate) throws DaoException;
}
