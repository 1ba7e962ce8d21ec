/*
 * Enum singleton that holds the player library's two Retrofit API clients. On first use its
 * constructor creates and registers the shared component, building the data module from the
 * application context and a new UcClient, then injects both fields. Each getter runs injection
 * again if its field is still null.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.hy.android.content.lib.player.request.depend.DaggerProElContentLibPlayerComponent;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerDataModule;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerManagerComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import javax.inject.Inject;

public enum ElContentLibPlayerServiceManager {
    INSTANCE;

    @Inject
    ClientApi mClientApi;

    @Inject
    LibraryBusinessClientApi mLibraryBusinessClientApi;

    ElContentLibPlayerServiceManager() {
        // The component is only initialised when none is registered, so a component that other
        // code registered earlier is kept and used.
        if (ElContentLibPlayerManagerComponent.Instance.get() == null) {
            ElContentLibPlayerManagerComponent.Instance.init(DaggerProElContentLibPlayerComponent
                    .builder().elContentLibPlayerDataModule(new ElContentLibPlayerDataModule(AppContextUtils.getContext(), new  UcClient())).build());
        }

        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
    }

    public ClientApi getClientApi() {
        if (mClientApi != null) {
            return mClientApi;
        }
        // Injection sets both fields, not just the one this getter returns.
        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
        return mClientApi;
    }

    public LibraryBusinessClientApi getLibraryBusinessClientApi() {
        if (mLibraryBusinessClientApi != null) {
            return mLibraryBusinessClientApi;
        }
        ElContentLibPlayerManagerComponent.Instance.get().inject(this);
        return mLibraryBusinessClientApi;
    }

}
