/*
 * Gives managers a shared API client and log sink: the constructor fills both fields through the
 * DataComponent instance, so that component must be ready before any manager is built, and getApi
 * and log read them.
 */
package com.nd.hy.android.search.tag.service.manager;

import com.nd.hy.android.search.tag.inject.component.DataComponent;
import com.nd.hy.android.search.tag.service.api.ClientApi;

import javax.inject.Inject;

import retrofit.RestAdapter;

/**
 * 基类Manager
 *
 */
public class BaseManager {

    @Inject
    ClientApi mApi;

    @Inject
    RestAdapter.Log mLog;

    public BaseManager() {

        DataComponent.Instance.get().inject(BaseManager.this);
    }

    public ClientApi getApi() {
        return mApi;
    }

    public void log(String message) {

        mLog.log(message);
    }

}
