/*
 * Assembles a Retrofit ClientApi and injects it into BaseManager. DataClientModule supplies the
 * log, converter, request interceptor, error handler and HTTP client, and the ClientApi factory
 * combines all five with the module. Each provider is a ScopedProvider, so within one component
 * every object is built on its first request and then shared. The same log instance given to the
 * RestAdapter setup is also injected into BaseManager. build() falls back to a default
 * DataClientModule when none was set.
 */
package com.nd.hy.android.search.tag.inject.component;

import com.nd.hy.android.search.tag.inject.module.DataClientModule;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProvideClientApiFactory;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.hy.android.search.tag.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.hy.android.search.tag.service.api.ClientApi;
import com.nd.hy.android.search.tag.service.manager.BaseManager;
import com.nd.hy.android.search.tag.service.manager.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
    private Provider<RestAdapter.Log> providerLogProvider;
    private Provider<Converter> provideConverterProvider;
    private Provider<RequestInterceptor> provideRequestInterceptorProvider;
    private Provider<ErrorHandler> provideErrorHandlerProvider;
    private Provider<Client> provideClientProvider;
    private Provider<ClientApi> provideClientApiProvider;
    private MembersInjector<BaseManager> baseManagerMembersInjector;

    private DaggerProDataComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ProDataComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The five providers here do not depend on each other, but all must be assigned before the
        // ClientApi factory below reads them.
        this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));

        this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));

        this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

        this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));

        this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));

        // The ClientApi is built lazily: nothing is created until the first get, which also
        // triggers the five inputs it needs.
        this.provideClientApiProvider = ScopedProvider.create(DataClientModule_ProvideClientApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));

        // A BaseManager receives two providers: the shared ClientApi and the shared log.
        this.baseManagerMembersInjector = BaseManager_MembersInjector.create(provideClientApiProvider, providerLogProvider);
    }

    @Override
    public void inject(BaseManager baseManager) {
        // Every manager injected through the same component gets the same ClientApi and log
        // instances.
        baseManagerMembersInjector.injectMembers(baseManager);
    }

    public static final class Builder {
        private DataClientModule dataClientModule;

        private Builder() {
        }

        public ProDataComponent build() {
            // With no module set, a new DataClientModule is created with its no-argument
            // constructor.
            if (dataClientModule == null) {
                this.dataClientModule = new DataClientModule();
            }
            return new DaggerProDataComponent(this);
        }

        public Builder dataClientModule(DataClientModule dataClientModule) {
            // A null module fails fast with a NullPointerException naming the argument, instead of
            // silently using the default.
            if (dataClientModule == null) {
                throw new NullPointerException("dataClientModule");
            }
            this.dataClientModule = dataClientModule;
            return this;
        }
    }
}
