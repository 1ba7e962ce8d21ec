/*
 * Dagger component implementation that wires the data layer. It builds scoped providers for a log,
 * converter, request interceptor, error handler and HTTP client from one module, and feeds those
 * shared providers into four gateway API providers. It then hands the gateways plus the log to the
 * BaseManager members injector. Obtain an instance through builder() or create(); inject then
 * fills a BaseManager's fields from the cached providers.
 */
package com.nd.ele.android.barrier.data.inject.component;

import com.nd.ele.android.barrier.data.inject.module.DataClientModule;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideBusinessCourseGatewayFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideExamApiFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideLevelGameGatewayFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProvideTrainGatewayFactory;
import com.nd.ele.android.barrier.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.ele.android.barrier.data.service.api.BusinessCourseGateway;
import com.nd.ele.android.barrier.data.service.api.ExamApi;
import com.nd.ele.android.barrier.data.service.api.LevelGameGateway;
import com.nd.ele.android.barrier.data.service.api.TrainGateway;
import com.nd.ele.android.barrier.data.service.manager.BaseManager;
import com.nd.ele.android.barrier.data.service.manager.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
    /**
     * Every provider field is wrapped in ScopedProvider, so within one component instance each get
     * returns the same cached object.
     */
    private Provider<RestAdapter.Log> providerLogProvider;

    private Provider<Converter> provideConverterProvider;

    private Provider<RequestInterceptor> provideRequestInterceptorProvider;

    private Provider<ErrorHandler> provideErrorHandlerProvider;

    private Provider<Client> provideClientProvider;

    private Provider<LevelGameGateway> provideLevelGameGatewayProvider;

    private Provider<BusinessCourseGateway> provideBusinessCourseGatewayProvider;

    private Provider<TrainGateway> provideTrainGatewayProvider;

    private Provider<ExamApi> provideExamApiProvider;

    /**
     * Receives the four gateway providers and the log provider, in the argument order used in
     * initialize.
     */
    private MembersInjector<BaseManager> baseManagerMembersInjector;

    /**
     * Private so construction goes through Builder, which guarantees a non-null module before
     * initialize reads it.
     */
    private DaggerProDataComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a new Builder, so components built from separate builders share no scoped
     * instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component built with a default DataClientModule.
     */
    public static ProDataComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The five basic providers must be assigned before the gateway providers below, because
        // those factories capture the provider references at creation. Assigning them later would
        // pass null.
        this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));

        this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));

        this.provideRequestInterceptorProvider =
                ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));

        this.provideErrorHandlerProvider =
                ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));

        this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));

        // All four gateways receive the same scoped log, converter, interceptor, error handler and
        // client providers, so they share one instance of each within this component.
        this.provideLevelGameGatewayProvider =
                ScopedProvider.create(
                        DataClientModule_ProvideLevelGameGatewayFactory.create(
                                builder.dataClientModule,
                                providerLogProvider,
                                provideConverterProvider,
                                provideRequestInterceptorProvider,
                                provideErrorHandlerProvider,
                                provideClientProvider));

        this.provideBusinessCourseGatewayProvider =
                ScopedProvider.create(
                        DataClientModule_ProvideBusinessCourseGatewayFactory.create(
                                builder.dataClientModule,
                                providerLogProvider,
                                provideConverterProvider,
                                provideRequestInterceptorProvider,
                                provideErrorHandlerProvider,
                                provideClientProvider));

        this.provideTrainGatewayProvider =
                ScopedProvider.create(
                        DataClientModule_ProvideTrainGatewayFactory.create(
                                builder.dataClientModule,
                                providerLogProvider,
                                provideConverterProvider,
                                provideRequestInterceptorProvider,
                                provideErrorHandlerProvider,
                                provideClientProvider));

        this.provideExamApiProvider =
                ScopedProvider.create(
                        DataClientModule_ProvideExamApiFactory.create(
                                builder.dataClientModule,
                                providerLogProvider,
                                provideConverterProvider,
                                provideRequestInterceptorProvider,
                                provideErrorHandlerProvider,
                                provideClientProvider));

        // Built last because it needs the finished gateway providers. No gateway object is created
        // during initialize itself, since ScopedProvider defers to its factory until get is
        // called.
        this.baseManagerMembersInjector =
                BaseManager_MembersInjector.create(
                        provideLevelGameGatewayProvider,
                        provideBusinessCourseGatewayProvider,
                        provideTrainGatewayProvider,
                        provideExamApiProvider,
                        providerLogProvider);
    }

    /**
     * Populates an existing BaseManager; repeated calls on the same component reuse the same
     * cached gateways and log.
     */
    @Override
    public void inject(BaseManager manager) {
        baseManagerMembersInjector.injectMembers(manager);
    }

    /**
     * Collects an optional module; build substitutes a new DataClientModule when none was
     * supplied.
     */
    public static final class Builder {
        private DataClientModule dataClientModule;

        private Builder() {
        }

        public ProDataComponent build() {
            // With no module set, a fresh one is created here, so every component built this way
            // gets its own module and its own cached objects.
            if (dataClientModule == null) {
                this.dataClientModule = new DataClientModule();
            }
            return new DaggerProDataComponent(this);
        }

        /**
         * Rejects null right away, so a missing module is reported at the call site instead of
         * being silently defaulted.
         */
        public Builder dataClientModule(DataClientModule dataClientModule) {
            if (dataClientModule == null) {
                throw new NullPointerException("dataClientModule");
            }
            this.dataClientModule = dataClientModule;
            return this;
        }
    }
}
