/*
 * Exposes one process-wide ClientApi through an enum singleton. The first access to INSTANCE runs
 * init, which builds and stores the Dagger component only if none is stored yet. It then has that
 * component inject mClientApi.
 */
package com.nd.edu.router.sdk.request;

import com.nd.edu.router.sdk.request.depend.DaggerProElRouterComponentComponent;
import com.nd.edu.router.sdk.request.depend.ElRouterComponentDataModule;
import com.nd.edu.router.sdk.request.depend.ElRouterComponentManagerComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import javax.inject.Inject;

public enum  ElRouterComponentServiceManager {

    INSTANCE;

    @Inject
    protected ClientApi mClientApi;

    private ElRouterComponentServiceManager() {
        init();
    }

    private void init() {
        // A component stored earlier through Instance.init is reused rather than replaced, so a
        // caller can supply its own before first touching INSTANCE.
        if(ElRouterComponentManagerComponent.Instance.get() == null) {
            ElRouterComponentManagerComponent.Instance.init(DaggerProElRouterComponentComponent.builder()
                .elRouterComponentDataModule(new ElRouterComponentDataModule(AppContextUtils.getContext(), new UcClient()))
                .build());
        }
        // This runs inside the enum constructor, so a failure here surfaces when the enum class is
        // first initialized.
        ElRouterComponentManagerComponent.Instance.get().inject(this);
    }

    public ClientApi getClientApi() {
        return mClientApi;
    }

}
