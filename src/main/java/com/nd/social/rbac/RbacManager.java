/*
 * Process-wide singleton created when the class loads. It builds one RbacResourcesManager from the
 * application context and exposes it two ways: wrapped in RbacGetResourceManagerImpl for queries,
 * and directly as the resource control.
 */
package com.nd.social.rbac;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.rbac.inner.IRbacResourceControl;
import com.nd.social.rbac.inner.RbacResourcesManager;
import com.nd.social.rbac.manager.IRbacGetResourceManager;
import com.nd.social.rbac.manager.RbacGetResourceManagerImpl;

public class RbacManager {

    private final String TAG = "RbacManager";

    private static RbacManager mInstance = new RbacManager();

    private IRbacGetResourceManager mResourceManager;

    private IRbacResourceControl mResourceControl;

    private RbacManager() {
        RbacResourcesManager manager = new RbacResourcesManager(AppFactory.instance().getApplicationContext());

        mResourceManager = new RbacGetResourceManagerImpl(manager);
        mResourceControl = manager;
    }

    public static RbacManager instance() {
        return mInstance;
    }

    public IRbacGetResourceManager getResourceManager() {
        return mResourceManager;
    }

    /**
     * Package-private, so only classes in this package, such as RBACComponent, can load, reset or
     * force-update resources.
     */
    IRbacResourceControl getResourceControl() {
        return mResourceControl;
    }
}
