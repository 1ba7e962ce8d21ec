/*
 * Enum singleton that asks the Dagger component to inject its ClientApi when the enum is
 * initialised.
 */
package com.nd.hy.android.eoms.service;

import com.nd.hy.android.eoms.service.depend.EOMSServiceComponent;

import javax.inject.Inject;

public enum EOMSServiceManager {
    INSTANCE;

    @Inject
    ClientApi mClientApi;

    EOMSServiceManager(){
        EOMSServiceComponent.Instance.get().inject(this);
    }

    /**
     * Retries injection if the field is still null.
     */
    public ClientApi getClientApi() {
        if(mClientApi!=null){
            return mClientApi;
        }
        EOMSServiceComponent.Instance.get().inject(this);
        return mClientApi;
    }

}
