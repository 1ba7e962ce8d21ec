/*
 * Single enum instance that exposes the three API clients, which are filled in once when the enum
 * is first loaded.
 */
package com.nd.hy.android.enroll.depend;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;

import javax.inject.Inject;

public enum EnrollServiceManager {

    INSTANCE;

    @Inject
    EnrollApi mEnrollApi;

    @Inject
    EnrollGateway mEnrollGateway;

    @Inject
    StatisticApi mStatisticApi;

    /**
     * EnrollDataManagerComponent.Instance.init() must run before INSTANCE is first used. Otherwise
     * get() returns null and the enum's class initialization fails with a NullPointerException.
     */
    EnrollServiceManager() {
        EnrollDataManagerComponent.Instance.get().inject(this);
    }

    public EnrollApi getEnrollApi() {
        return mEnrollApi;
    }

    public EnrollGateway getEnrollGateway() {
        return mEnrollGateway;
    }

    public StatisticApi getStatisticApi() {
        return mStatisticApi;
    }
}
