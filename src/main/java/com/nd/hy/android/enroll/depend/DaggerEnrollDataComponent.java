/*
 * Builds the object graph that fills an EnrollServiceManager's three client fields from a single
 * EnrollDataModule. The Builder takes the module, and build() passes itself to the constructor,
 * which runs initialize() once to create every provider. The context, interceptor and HTTP client
 * providers are made first because the three API providers take them as inputs. Each provider is
 * wrapped in ScopedProvider, so its value is created on the first get() and then reused for the
 * life of this component. inject() then writes those cached API objects into the instance it is
 * given.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.StatisticApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class DaggerEnrollDataComponent implements EnrollDataComponent {

    private Provider<EnrollApi> provideClientApiProvider;

    private Provider<EnrollGateway> provideClientGatewayProvider;

    private MembersInjector<EnrollServiceManager> enrollServiceManagerMembersInjector;

    private Provider<StatisticApi> provideStatisticGatewayProvider;

    private Provider<Context> provideGlobalContextProvider;

    private Provider<RequestInterceptor> provideRequestInterceptorProvider;

    private Provider<Client> provideOkHttpClientProvider;

    private DaggerEnrollDataComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The leaf providers are created first because the API factories below store these fields
        // by reference, so the fields must already be non-null when those factories are created.
        this.provideGlobalContextProvider =
                ScopedProvider.create(EnrollDataModule_ProvideGlobalContextFactory
                        .create(builder.enrollDataModule));

        this.provideRequestInterceptorProvider =
                ScopedProvider.create(EnrollDataModule_ProvideRequestInterceptorFactory
                        .create(builder.enrollDataModule));

        this.provideOkHttpClientProvider =
                ScopedProvider.create(EnrollDataModule_ProvideOkHttpClientFactory
                        .create(builder.enrollDataModule));

        // All three API providers share the same context, interceptor and client providers, so
        // every API object is built with one interceptor instance and one client instance.
        this.provideClientApiProvider =
                ScopedProvider.create(EnrollDataModule_ProvideClientApiFactory
                        .create(
                                builder.enrollDataModule,
                                provideGlobalContextProvider,
                                provideRequestInterceptorProvider,
                                provideOkHttpClientProvider));

        this.provideClientGatewayProvider =
                ScopedProvider.create(EnrollDataModule_ProvideClientGatewayFactory
                        .create(
                                builder.enrollDataModule,
                                provideGlobalContextProvider,
                                provideRequestInterceptorProvider,
                                provideOkHttpClientProvider));

        this.provideStatisticGatewayProvider =
                ScopedProvider.create(EnrollDataModule_ProvideStatisticGatewayFactory
                        .create(
                                builder.enrollDataModule,
                                provideGlobalContextProvider,
                                provideRequestInterceptorProvider,
                                provideOkHttpClientProvider));

        // Created last because it reads the three API providers. The no-op supertype injector
        // means nothing is injected at the Enum base-type level.
        this.enrollServiceManagerMembersInjector =
                EnrollServiceManager_MembersInjector.create(MembersInjectors.<Enum<EnrollServiceManager>>noOp(),
                        provideClientApiProvider,
                        provideClientGatewayProvider,
                        provideStatisticGatewayProvider);
    }

    @Override
    public void inject(EnrollServiceManager instance) {
        // Each call writes all three fields. After the first call the values come from the scoped
        // caches, so repeated injections hand out the same objects.
        enrollServiceManagerMembersInjector.injectMembers(instance);
    }

    public static final class Builder {
        private EnrollDataModule enrollDataModule;

        private Builder() {
        }

        public EnrollDataComponent build() {
            // A module is required, because initialize() hands it to every module factory.
            if (enrollDataModule == null) {
                throw new IllegalStateException("enrollDataModule must be set");
            }
            return new DaggerEnrollDataComponent(this);
        }

        public Builder enrollDataModule(EnrollDataModule enrollDataModule) {
            // Rejects null at once, so the error is raised at this call rather than later in
            // build().
            if (enrollDataModule == null) {
                throw new NullPointerException("enrollDataModule");
            }
            this.enrollDataModule = enrollDataModule;
            return this;
        }
    }
}
