/*
 * Service facade for role lists. Each call creates a fresh RbacRoleDao and delegates to the
 * overload with the same parameters, so no state is kept between calls.
 */
package com.nd.social.rbacsdk.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.dao.RbacRoleDao;
import com.nd.social.rbacsdk.service.IRbacRoleService;

public class RbacRoleService implements IRbacRoleService {

    /**
     * 获取我的角色列表
     *
     * @param needPermission 是否需要加载权限
     * @param needResource   是否需要加载资源
     * @param needAction     是否需要加载操作
     * @param serviceType    服务码
     * @param Tid            tid
     * @return RbacRoleList
     * @throws DaoException
     */
    @Override
    public RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction, String serviceType, long Tid) throws DaoException {
        // The short form passes node id 0 and a null biz type, so no node or biz-type header is
        // sent.
        return getMyRbacRoleList(needPermission, needResource, needAction, serviceType, Tid, 0, null);
    }

    @Override
    public RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction, String serviceType, long CmpId, long sdpNodeId, String bizType) throws DaoException{
        // A new DAO per call.
        RbacRoleDao dao = new RbacRoleDao();
        return dao.getMyRbacRoleList(needPermission, needResource, needAction, serviceType, CmpId, sdpNodeId, bizType);

    }
}
