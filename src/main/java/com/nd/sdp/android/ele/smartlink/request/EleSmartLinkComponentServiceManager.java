/*
 * Enum singleton whose constructor asks the registered component to inject the ClientApi; first
 * use before Instance.init throws during the enum's class initialization.
 */
package com.nd.sdp.android.ele.smartlink.request;

import javax.inject.Inject;

/**
 * [网络请求类]
 */
public enum  EleSmartLinkComponentServiceManager {
    INSTANCE;
    @Inject
    protected ClientApi mClientApi;
    EleSmartLinkComponentServiceManager() {
        EleSmartLinkComponentManagerComponent.Instance.get().inject(this);
    }

    public ClientApi getClientApi() {
        return mClientApi;
    }
}
