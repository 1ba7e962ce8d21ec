/*
 * Sets the three @Inject fields of an EnrollServiceManager from their providers. The supertype
 * injector runs first, then each field is assigned from one get() on its own provider, in
 * declaration order. The providers decide whether values are shared; with the component's scoped
 * providers, every injection receives the same API objects.
 */
package com.nd.hy.android.enroll.depend;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollServiceManager_MembersInjector
        implements MembersInjector<EnrollServiceManager> {
    private final MembersInjector<java.lang.Enum<EnrollServiceManager>> supertypeInjector;
    private final Provider<EnrollApi> mEnrollApiProvider;
    private final Provider<EnrollGateway> mEnrollGatewayProvider;
    private final Provider<StatisticApi> mStatisticApiProvider;

    public EnrollServiceManager_MembersInjector(
            MembersInjector<java.lang.Enum<EnrollServiceManager>> supertypeInjector,
            Provider<EnrollApi> mEnrollApiProvider,
            Provider<EnrollGateway> mEnrollGatewayProvider,
            Provider<StatisticApi> mStatisticApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mEnrollApiProvider = mEnrollApiProvider;
        this.mEnrollGatewayProvider = mEnrollGatewayProvider;
        this.mStatisticApiProvider = mStatisticApiProvider;
    }

    @Override
    public void injectMembers(EnrollServiceManager instance) {
        // Rejects null before any provider is called, so a null argument causes no API object to
        // be created.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before the field writes so that base-type members are handled first. The component
        // passes a no-op injector here.
        supertypeInjector.injectMembers(instance);
        // These direct writes compile because the fields are package-private and this class is in
        // the same package.
        instance.mEnrollApi = mEnrollApiProvider.get();
        instance.mEnrollGateway = mEnrollGatewayProvider.get();
        instance.mStatisticApi = mStatisticApiProvider.get();
    }

    public static MembersInjector<EnrollServiceManager> create(
            MembersInjector<java.lang.Enum<EnrollServiceManager>> supertypeInjector,
            Provider<EnrollApi> mEnrollApiProvider,
            Provider<EnrollGateway> mEnrollGatewayProvider,
            Provider<StatisticApi> mStatisticApiProvider) {
        // Static factory used by the component. The providers are stored and are called only
        // inside injectMembers().
        return new EnrollServiceManager_MembersInjector(
                supertypeInjector, mEnrollApiProvider, mEnrollGatewayProvider, mStatisticApiProvider);
    }
}
