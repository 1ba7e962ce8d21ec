package com.nd.social.rbacsdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.RbacRoleList;

/**
 * 用户的角色列表
 */
public interface IRbacRoleService {

    RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction,
                                   String serviceType, long tid) throws DaoException;

    RbacRoleList getMyRbacRoleList(boolean needPermission, boolean needResource, boolean needAction,
                                   String serviceType, long cmpId, long sdpNodeId, String bizType) throws DaoException;
}
