/*
 * Base for stores that looks up the client API from the service manager singleton on each call
 * instead of holding it.
 */
package com.nd.edu.router.sdk.store.base;

import com.nd.edu.router.sdk.request.ClientApi;
import com.nd.edu.router.sdk.request.ElRouterComponentServiceManager;

/**
 * 提供 ClientApi 的 store 基类
 */

public abstract class BaseCreateCommunityStore {
    protected ClientApi getClientApi() {
        return ElRouterComponentServiceManager.INSTANCE.getClientApi();
    }
}
