package com.nd.social.rbac.manager;

import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.Map;
import java.util.Set;

import rx.Observable;

/**
 * 查询用户的权限
 */
public interface IRbacGetResourceManager {

    /**
     * 登记页面需要的权限码: 页面名 -> 权限码集合
     */
    void registerCmpPageResources(Map<String, Set<String>> pageResourceCodes);

    /**
     * 在指定根租户下取页面的权限码
     */
    void getResourcesWithCmpPageAsync(String rootTenantId, String rbacCmpPageName, RabcGetResourceListener listener);

    void getResourcesWithCmpPageAsync(String rbacCmpPageName, RabcGetResourceListener listener);

    Observable<RbacResult> getResourcesWithCmpNameObservable(String tid, String cmpName, long cmpId, String serviceTenantId);

    Observable<RbacResult> getResourcesWithCmpNameObservable(String tid, String cmpName);

    /**
     * 组件的权限码
     */
    Observable<RbacResult> getResourcesWithCmpNameObservable(String cmpName);

    Observable<RbacRoleList> getMyRbacRoleList(boolean withPermission, boolean withResource, boolean withAction,
                                               String serviceTenantId, long cmpId);
}
