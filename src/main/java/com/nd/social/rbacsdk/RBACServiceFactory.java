/*
 * Hands out lazily created single instances of the resource service and the role service, keeping
 * them on the one enum constant so later calls return the same objects.
 */
package com.nd.social.rbacsdk;

import com.nd.social.rbacsdk.service.IRbacRoleService;
import com.nd.social.rbacsdk.service.IResourceService;
import com.nd.social.rbacsdk.service.impl.RbacRoleService;
import com.nd.social.rbacsdk.service.impl.ResourceService;

/**
 * 创建RBAC SDK实例
 *
 */
public enum RBACServiceFactory {
    INSTANCE;

    private IResourceService mResourceService;
    private IRbacRoleService mRBACRoleService;

    /**
     * @return {@link IResourceService}
     */
    public IResourceService getResourceService() {
        // Created on the first request and reused afterward.
        if (mResourceService == null) {
            mResourceService = new ResourceService();
        }
        return mResourceService;
    }

    /**
     * @return {@link IRbacRoleService}
     */
    public IRbacRoleService getRbacRoleService() {
        if (mRBACRoleService == null) {
            mRBACRoleService = new RbacRoleService();
        }
        return mRBACRoleService;
    }
}
