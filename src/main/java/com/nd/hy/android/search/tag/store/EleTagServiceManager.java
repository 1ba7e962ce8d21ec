/*
 * Holds one API client for the stores as an enum singleton; the client is injected when INSTANCE
 * is first initialised, so the data component must be ready by then.
 */
package com.nd.hy.android.search.tag.store;

import com.nd.hy.android.search.tag.depend.EleTagDataManagerComponent;
import com.nd.hy.android.search.tag.service.api.ClientApi;

import javax.inject.Inject;

/**
* 服务管理
*
*/
public enum EleTagServiceManager {
    INSTANCE;

    @Inject
    ClientApi mClientApi;

    EleTagServiceManager() {
        EleTagDataManagerComponent.Instance.get().inject(EleTagServiceManager.this);
    }

    public ClientApi getClientApi() {
        return mClientApi;
    }
}
