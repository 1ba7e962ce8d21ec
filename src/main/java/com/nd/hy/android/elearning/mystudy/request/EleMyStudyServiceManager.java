/*
 * Holds one instance of each of the module's API clients and hands them out through getters. The
 * instances are filled in by field injection from the EleMyStudyManagerComponent singleton when
 * the manager is constructed.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyManagerComponent;

import javax.inject.Inject;

public class EleMyStudyServiceManager {

    /**
     * These fields stay null until the inject call in the constructor fills them.
     */
    @Inject
    ClientApi mClientApi;

    @Inject
    ServiceClientApi mServiceClientApi;

    @Inject
    EnrollClientApi mEnrollClientApi;

    @Inject
    CollectClientApi mCollectClientApi;

    @Inject
    LiveGatewayClientApi liveGatewayClientApi;

    /**
     * 任务相关URL
     */
    @Inject
    TaskClientApi mTaskClientApi;

    public EleMyStudyServiceManager () {
        // The component must already be available through Instance.get() when a manager is
        // created, because injection happens here.
        EleMyStudyManagerComponent.Instance.get().inject(this);
    }

    public ClientApi getClientApi () {
        return mClientApi;
    }

    public ServiceClientApi getmServiceClientApi () {
        return mServiceClientApi;
    }

    public EnrollClientApi getmEnrollClientApi () {
        return mEnrollClientApi;
    }

    /**
     * Unlike the other getters, this one has the field's own name, without a get prefix.
     */
    public CollectClientApi mCollectClientApi () {
         return  mCollectClientApi;
    }

    public TaskClientApi getTaskClientApi () {
        return mTaskClientApi;
    }

    public LiveGatewayClientApi getLiveGatewayClientApi () {
        return liveGatewayClientApi;
    }
}
