package com.nd.social.rbacsdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.dao.ResourceListDao;

/**
 * 用户资源列表
 */
public interface IResourceService {

    /**
     * @param version 本地已有的版本号, 服务端据此判断是否有变化
     */
    ResourceListDao getResourceListDao(long version);

    ResourceList getResourceList(long version, long sdpNodeId, String sdpBizType, boolean isForceUpdate) throws DaoException;
}
