/*
 * Gives every enroll store access to the three service clients it may call, and leaves the
 * BaseStore methods to subclasses.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;

public abstract class BaseEnrollStore<T> implements BaseStore<T>{

    /**
     * Looked up on EnrollServiceManager.INSTANCE on each call rather than cached, so a store uses
     * whatever client the manager holds when its request is built.
     */
    protected EnrollApi getEnrollApi() {
        return EnrollServiceManager.INSTANCE.getEnrollApi();
    }

    protected EnrollGateway getEnrollGateway() {
        return EnrollServiceManager.INSTANCE.getEnrollGateway();
    }

    protected StatisticApi getStatisticApi() {
        return EnrollServiceManager.INSTANCE.getStatisticApi();
    }

}
