/*
 * Copies six API-client dependencies into an EleMyStudyServiceManager's fields. The injector is
 * built with one Provider per dependency, either directly or through create. injectMembers then
 * asks each provider for a value and writes it into the matching field of the given instance.
 * Nothing is written until the null check passes, and the fields are filled in declaration order.
 * Whether repeated injections share one client object or get new ones depends on how each Provider
 * is bound, not on this class.
 */
package com.nd.hy.android.elearning.mystudy.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleMyStudyServiceManager_MembersInjector
        implements MembersInjector<EleMyStudyServiceManager> {
    private final Provider<ClientApi> mClientApiProvider;

    private final Provider<ServiceClientApi> mServiceClientApiProvider;

    private final Provider<EnrollClientApi> mEnrollClientApiProvider;

    private final Provider<CollectClientApi> mCollectClientApiProvider;

    private final Provider<TaskClientApi> mTaskClientApiProvider;

    private final Provider<LiveGatewayClientApi> liveGatewayClientApiProvider;

    /**
     * Stores the providers without calling them, so no client is obtained until injectMembers
     * runs.
     */
    public EleMyStudyServiceManager_MembersInjector(Provider<ClientApi> mClientApiProvider, Provider<ServiceClientApi> mServiceClientApiProvider, Provider<EnrollClientApi> mEnrollClientApiProvider, Provider<CollectClientApi> mCollectClientApiProvider, Provider<TaskClientApi> mTaskClientApiProvider, Provider<LiveGatewayClientApi> liveGatewayClientApiProvider) {
        this.mClientApiProvider = mClientApiProvider;
        this.mServiceClientApiProvider = mServiceClientApiProvider;
        this.mEnrollClientApiProvider = mEnrollClientApiProvider;
        this.mCollectClientApiProvider = mCollectClientApiProvider;
        this.mTaskClientApiProvider = mTaskClientApiProvider;
        this.liveGatewayClientApiProvider = liveGatewayClientApiProvider;
    }

    @Override
    public void injectMembers(EleMyStudyServiceManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection. These direct writes compile only because the target
        // fields are not private to EleMyStudyServiceManager.
        instance.mClientApi = mClientApiProvider.get();
        instance.mServiceClientApi = mServiceClientApiProvider.get();
        instance.mEnrollClientApi = mEnrollClientApiProvider.get();
        instance.mCollectClientApi = mCollectClientApiProvider.get();
        instance.mTaskClientApi = mTaskClientApiProvider.get();
        instance.liveGatewayClientApi = liveGatewayClientApiProvider.get();
    }

    public static MembersInjector<EleMyStudyServiceManager> create(Provider<ClientApi> mClientApiProvider, Provider<ServiceClientApi> mServiceClientApiProvider, Provider<EnrollClientApi> mEnrollClientApiProvider, Provider<CollectClientApi> mCollectClientApiProvider, Provider<TaskClientApi> mTaskClientApiProvider, Provider<LiveGatewayClientApi> liveGatewayClientApiProvider) {
        return new EleMyStudyServiceManager_MembersInjector(mClientApiProvider, mServiceClientApiProvider, mEnrollClientApiProvider, mCollectClientApiProvider, mTaskClientApiProvider, liveGatewayClientApiProvider);
    }
}
