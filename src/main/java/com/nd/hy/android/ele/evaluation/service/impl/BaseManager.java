/*
 * Base for service managers; it fills its ClientApi and Retrofit log fields from the global
 * DataComponent at construction.
 */
package com.nd.hy.android.ele.evaluation.service.impl;

import com.nd.hy.android.ele.evaluation.service.inject.component.DataComponent;
import com.nd.hy.android.ele.evaluation.service.protocol.ClientApi;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {

    @Inject
    protected ClientApi  mApi;

    @Inject
    protected RestAdapter.Log mLog;

    public BaseManager() {
        // DataComponent.Instance.init must have run first, otherwise get() returns null and
        // construction fails.
        DataComponent.Instance.get().inject(this);
    }

    public ClientApi getApi() {
        return mApi;
    }

    public void log(String message) {
        mLog.log(message);
    }
}
