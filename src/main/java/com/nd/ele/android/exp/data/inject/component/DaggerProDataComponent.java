/*
 * Wires a DataClientModule into one set of Retrofit API clients and injects them into BaseManager.
 * A Builder supplies the module, or a default one, and initialize then wraps each module factory
 * in a ScopedProvider, so each dependency is created at most once per component. Five shared
 * pieces (converter, request interceptor, error handler, HTTP client and log) are set up first and
 * handed to each of the 21 API factories. inject then fills a BaseManager from the 21 API
 * providers plus the log provider through its MembersInjector.
 */
package com.nd.ele.android.exp.data.inject.component;

import com.nd.ele.android.exp.data.inject.module.DataClientModule;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAbilityApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAbilityGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideAnswerApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideChannelApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideClientFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideConverterFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideElearningApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideErrorHandlerFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExamCdnApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideExerciseCourseApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideMarkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOfflineExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOfflineExamGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideOnlineExamApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePeriodGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvidePkGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideQuestionnaireGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideQuestionnaireServiceApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideRequestInterceptorFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideResourceGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProvideWqGatewayApiFactory;
import com.nd.ele.android.exp.data.inject.module.DataClientModule_ProviderLogFactory;
import com.nd.ele.android.exp.data.service.api.AbilityApi;
import com.nd.ele.android.exp.data.service.api.AbilityGatewayApi;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.ChannelApi;
import com.nd.ele.android.exp.data.service.api.ElearningGatewayApi;
import com.nd.ele.android.exp.data.service.api.ExamApi;
import com.nd.ele.android.exp.data.service.api.ExamCdnApi;
import com.nd.ele.android.exp.data.service.api.ExerciseCourseApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.OnlineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.PeriodApi;
import com.nd.ele.android.exp.data.service.api.PeriodGatewayApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireServiceApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.ele.android.exp.data.service.api.WqApi;
import com.nd.ele.android.exp.data.service.api.WqGatewayApi;
import com.nd.ele.android.exp.data.service.manager.BaseManager;
import com.nd.ele.android.exp.data.service.manager.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Holds one provider per dependency; each field is assigned only in initialize, which only the
 * constructor calls, so a component keeps the same API objects for its whole life.
 */
public final class DaggerProDataComponent implements ProDataComponent {
  /**
   * Shared converter provider; every API factory below receives this same provider object.
   */
  private Provider<Converter> provideConverterProvider;

  /**
   * Shared request interceptor provider, passed to every API factory next to the converter.
   */
  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  /**
   * Shared error handler provider, likewise passed to every API factory.
   */
  private Provider<ErrorHandler> provideErrorHandlerProvider;

  /**
   * Shared HTTP client provider, likewise passed to every API factory.
   */
  private Provider<Client> provideClientProvider;

  /**
   * Log provider; besides going to each API factory, it is the only shared piece that
   * BaseManager's injector also receives.
   */
  private Provider<RestAdapter.Log> providerLogProvider;

  /**
   * Each of the 21 API providers from here on is handed to BaseManager's injector, and none of
   * their factories takes another API provider.
   */
  private Provider<PkApi> providePkApiProvider;

  private Provider<PkGatewayApi> providePkGatewayApiProvider;

  private Provider<PeriodApi> providePeriodApiProvider;

  private Provider<PeriodGatewayApi> providePeriodGatewayApiProvider;

  /**
   * Typed OnlineExamGatewayApi, while the factory that fills it is named ProvideOnlineExamApi;
   * search by that factory name when tracing where it is built.
   */
  private Provider<OnlineExamGatewayApi> provideOnlineExamApiProvider;

  private Provider<ExamCdnApi> provideExamCdnApiProvider;

  /**
   * Typed ResourceApi and filled by the ProvideResourceGatewayApi factory.
   */
  private Provider<ResourceApi> provideResourceGatewayApiProvider;

  private Provider<ExamApi> provideExamApiProvider;

  private Provider<AnswerApi> provideAnswerApiProvider;

  private Provider<MarkApi> provideMarkApiProvider;

  private Provider<WqApi> provideWqApiProvider;

  private Provider<WqGatewayApi> provideWqGatewayApiProvider;

  private Provider<ExerciseCourseApi> provideExerciseCourseApiProvider;

  private Provider<AbilityGatewayApi> provideAbilityGatewayApiProvider;

  private Provider<AbilityApi> provideAbilityApiProvider;

  /**
   * Typed ElearningGatewayApi and filled by the ProvideElearningApi factory.
   */
  private Provider<ElearningGatewayApi> provideElearningApiProvider;

  private Provider<QuestionnaireGatewayApi> provideQuestionnaireGatewayApiProvider;

  private Provider<ChannelApi> provideChannelApiProvider;

  private Provider<QuestionnaireServiceApi> provideQuestionnaireServiceApiProvider;

  private Provider<OfflineExamGatewayApi> provideOfflineExamGatewayApiProvider;

  private Provider<OfflineExamApi> provideOfflineExamApiProvider;

  /**
   * Sets a BaseManager's injected members from 22 providers; it is built last because it needs
   * every provider above to be assigned already.
   */
  private MembersInjector<BaseManager> baseManagerMembersInjector;

  /**
   * Only Builder.build calls this, after making sure the module is set, so initialize never
   * receives a null module.
   */
  private DaggerProDataComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Same as builder().build() with no module set, so a default DataClientModule is used; each call
   * returns a new component with its own cached instances.
   */
  public static ProDataComponent create() {
    return builder().build();
  }

  /**
   * Returns a new {@link Builder} to create an instance of {@link ProDataComponent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the five shared providers must be assigned before the API factories that take
   * them, and all API providers before the injector, because each create call receives the field's
   * current value, and a null read there would stay in that factory.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first object its factory returns and gives back that same object on
    // later get calls; for example, two gets on this provider return the identical Converter.
    this.provideConverterProvider = ScopedProvider.create(DataClientModule_ProvideConverterFactory.create(builder.dataClientModule));
    this.provideRequestInterceptorProvider = ScopedProvider.create(DataClientModule_ProvideRequestInterceptorFactory.create(builder.dataClientModule));
    this.provideErrorHandlerProvider = ScopedProvider.create(DataClientModule_ProvideErrorHandlerFactory.create(builder.dataClientModule));
    this.provideClientProvider = ScopedProvider.create(DataClientModule_ProvideClientFactory.create(builder.dataClientModule));
    this.providerLogProvider = ScopedProvider.create(DataClientModule_ProviderLogFactory.create(builder.dataClientModule));
    // Each API factory takes the module plus the same five shared providers in a fixed order (log,
    // converter, interceptor, error handler, client); the lines through 403 repeat this pattern
    // for the other API types.
    this.providePkApiProvider = ScopedProvider.create(DataClientModule_ProvidePkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePkGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePkGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePeriodApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.providePeriodGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvidePeriodGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideOnlineExamApiProvider = ScopedProvider.create(DataClientModule_ProvideOnlineExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideExamCdnApiProvider = ScopedProvider.create(DataClientModule_ProvideExamCdnApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideResourceGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideResourceGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideExamApiProvider = ScopedProvider.create(DataClientModule_ProvideExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideAnswerApiProvider = ScopedProvider.create(DataClientModule_ProvideAnswerApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideMarkApiProvider = ScopedProvider.create(DataClientModule_ProvideMarkApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideWqApiProvider = ScopedProvider.create(DataClientModule_ProvideWqApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideWqGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideWqGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideExerciseCourseApiProvider = ScopedProvider.create(DataClientModule_ProvideExerciseCourseApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideAbilityGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideAbilityGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideAbilityApiProvider = ScopedProvider.create(DataClientModule_ProvideAbilityApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideElearningApiProvider = ScopedProvider.create(DataClientModule_ProvideElearningApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideQuestionnaireGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideQuestionnaireGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideChannelApiProvider = ScopedProvider.create(DataClientModule_ProvideChannelApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideQuestionnaireServiceApiProvider = ScopedProvider.create(DataClientModule_ProvideQuestionnaireServiceApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideOfflineExamGatewayApiProvider = ScopedProvider.create(DataClientModule_ProvideOfflineExamGatewayApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    this.provideOfflineExamApiProvider = ScopedProvider.create(DataClientModule_ProvideOfflineExamApiFactory.create(builder.dataClientModule, providerLogProvider, provideConverterProvider, provideRequestInterceptorProvider, provideErrorHandlerProvider, provideClientProvider));
    // Arguments are positional and must match BaseManager_MembersInjector.create; the log provider
    // sits between the questionnaire service and offline exam gateway providers, and converter,
    // interceptor, error handler and client are not passed.
    this.baseManagerMembersInjector = BaseManager_MembersInjector.create(providePkApiProvider, providePkGatewayApiProvider, providePeriodApiProvider, providePeriodGatewayApiProvider, provideOnlineExamApiProvider, provideExamCdnApiProvider, provideResourceGatewayApiProvider, provideExamApiProvider, provideAnswerApiProvider, provideMarkApiProvider, provideWqApiProvider, provideWqGatewayApiProvider, provideExerciseCourseApiProvider, provideAbilityGatewayApiProvider, provideAbilityApiProvider, provideElearningApiProvider, provideQuestionnaireGatewayApiProvider, provideChannelApiProvider, provideQuestionnaireServiceApiProvider, providerLogProvider, provideOfflineExamGatewayApiProvider, provideOfflineExamApiProvider);
  }

  /**
   * Calling this for several managers gives them the same API instances, because the providers are
   * scoped to this component.
   */
  @Override
  public void inject(BaseManager baseManager) {
    // injectMembers sets each member from its provider's get, so a scoped API object is created
    // the first time any manager is injected.
    baseManagerMembersInjector.injectMembers(baseManager);
  }

  /**
   * Collects the optional module before building; outside code reaches it only through
   * DaggerProDataComponent.builder, since the constructor is private.
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called; build puts a new default module in its place.
     */
    private DataClientModule dataClientModule;

    private Builder() {
    }

    /**
     * Returns this for chaining.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {
      // Rejects null at once with a NullPointerException naming the argument, so a missing module
      // is caught here and not later in initialize.
      if (dataClientModule == null) {
        throw new NullPointerException("dataClientModule");
      }
      this.dataClientModule = dataClientModule;
      return this;
    }

    /**
     * Returns a new {@link ProDataComponent} built from the arguments set.
     */
    public ProDataComponent build() {
      // Leaving the setter uncalled is allowed: a default DataClientModule is created, which is
      // what create relies on.
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      // Each build yields a separate component, and separate components do not share cached
      // clients.
      return new DaggerProDataComponent(this);
    }
  }
}
