/*
 * Builds the REST service interfaces the exam data layer calls, plus the shared pieces they are
 * built from, for Dagger to inject. Each API provider reads its base address from the
 * ExpDataConfig singleton. It passes that address, with the injected log, converter, request
 * interceptor, error handler and HTTP client, to createRestAdapter, then asks the resulting
 * Retrofit 1 adapter for an implementation of the interface. The five shared pieces come from the
 * provider methods at the end of the class. Every binding is @Singleton, so within one component
 * all these APIs share one client, one converter and one interceptor. ExamCdnApi is the exception:
 * it is built with Retrofit 2 from a fixed address.
 */
package com.nd.ele.android.exp.data.inject.module;

import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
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
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Client提供模块
 */
@Module
public class DataClientModule {

    /**
     * PkApi
     */
    @Provides
    @Singleton
    public PkApi providePkApi(RestAdapter.Log log,
                              Converter converter,
                              RequestInterceptor interceptor,
                              ErrorHandler errorHandler,
                              Client client) {
        // Dagger matches this binding by its return type, PkApi. The address is read from
        // ExpDataConfig when the binding is first resolved, and because of @Singleton the adapter
        // keeps that address for the life of the component. The config must therefore hold the
        // right value before PkApi is first injected.
        return createRestAdapter(ExpDataConfig.getInstance().getPkUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(PkApi.class);
    }

    /**
     * PkGatewayApi
     */
    @Singleton
    @Provides
    public PkGatewayApi providePkGatewayApi(RestAdapter.Log log,
                                            Converter converter,
                                            RequestInterceptor interceptor,
                                            ErrorHandler errorHandler,
                                            Client client) {
        // This uses the same shared pieces as PkApi but a separate adapter, because a Retrofit 1
        // RestAdapter has a single endpoint. Two interfaces on different hosts need two adapters
        // even though the client and converter objects are reused.
        return createRestAdapter(ExpDataConfig.getInstance().getPkGatewayUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(PkGatewayApi.class);
    }

    /**
     * PeriodApi
     */
    @Singleton
    @Provides
    public PeriodApi providePeriodApi(RestAdapter.Log log,
                                      Converter converter,
                                      RequestInterceptor interceptor,
                                      ErrorHandler errorHandler,
                                      Client client) {
        // The paths declared on PeriodApi are appended to the getPeriodUrl value, so any path part
        // in the configured value prefixes every request of this interface.
        return createRestAdapter(ExpDataConfig.getInstance().getPeriodUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(PeriodApi.class);
    }

    /**
     * periodGatewayApi
     */
    @Singleton
    @Provides
    public PeriodGatewayApi providePeriodGatewayApi(RestAdapter.Log log,
                                                    Converter converter,
                                                    RequestInterceptor interceptor,
                                                    ErrorHandler errorHandler,
                                                    Client client) {
        // The gateway and non-gateway Period interfaces read separate config getters, so they may
        // point at different hosts, and changing one address does not move the other.
        return createRestAdapter(ExpDataConfig.getInstance().getPeriodGatewayUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(PeriodGatewayApi.class);
    }

    /**
     * onlineExamApi
     */
    @Singleton
    @Provides
    public OnlineExamGatewayApi provideOnlineExamApi(RestAdapter.Log log,
                                                     Converter converter,
                                                     RequestInterceptor interceptor,
                                                     ErrorHandler errorHandler,
                                                     Client client) {
        // The method name says OnlineExam, but the bound type is OnlineExamGatewayApi. Injection
        // points ask for that type, and the method name only matters to the factory that calls
        // this method.
        return createRestAdapter(ExpDataConfig.getInstance().getOnlineExamGatewayUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(OnlineExamGatewayApi.class);
    }

    /**
     * examCdnApi
     */
    @Singleton
    @Provides
    public ExamCdnApi provideExamCdnApi(RestAdapter.Log log,
                                        Converter converter,
                                        RequestInterceptor interceptor,
                                        ErrorHandler errorHandler,
                                        Client client) {
        // This is the only provider that builds a Retrofit 2 instance. Its base address is a fixed
        // string instead of an ExpDataConfig value, responses are parsed by a default
        // JacksonConverterFactory, and the RxJava call adapter lets ExamCdnApi methods return
        // Observables. Calls go through Retrofit 2's own call machinery, so the Client,
        // RequestInterceptor and ErrorHandler bound in this module play no part in them. Retrofit
        // 2 rejects a base URL without a trailing slash, so any edit to the address must keep it.
        return new Retrofit.Builder()
                .baseUrl("https://cdn-service.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ExamCdnApi.class);
    }

    /**
     * examApi
     */
    @Singleton
    @Provides
    public ExamApi provideExamApi(RestAdapter.Log log,
                                  Converter converter,
                                  RequestInterceptor interceptor,
                                  ErrorHandler errorHandler,
                                  Client client) {
        // The endpoint comes from getExamUrl, so changing the exam address affects ExamApi only;
        // ExamCdnApi keeps its fixed address.
        return createRestAdapter(ExpDataConfig.getInstance().getExamUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(ExamApi.class);
    }

    /**
     * resourceApi
     */
    @Singleton
    @Provides
    public ResourceApi provideResourceGatewayApi(RestAdapter.Log log,
                                                 Converter converter,
                                                 RequestInterceptor interceptor,
                                                 ErrorHandler errorHandler,
                                                 Client client) {
        // This is bound as ResourceApi although the method name says Gateway, and its endpoint
        // comes from getResourceUrl rather than from a gateway getter.
        return createRestAdapter(ExpDataConfig.getInstance().getResourceUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(ResourceApi.class);
    }

    /**
     * answerApi
     */
    @Singleton
    @Provides
    public AnswerApi provideAnswerApi(RestAdapter.Log log,
                                      Converter converter,
                                      RequestInterceptor interceptor,
                                      ErrorHandler errorHandler,
                                      Client client) {
        // Answer calls share the singleton RequestInterceptor. Retrofit 1 runs the interceptor on
        // every request, not once at build time, so whatever it adds is evaluated afresh for each
        // call.
        return createRestAdapter(ExpDataConfig.getInstance().getAnswerUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(AnswerApi.class);
    }

    /**
     * markApi
     */
    @Singleton
    @Provides
    public MarkApi provideMarkApi(RestAdapter.Log log,
                                  Converter converter,
                                  RequestInterceptor interceptor,
                                  ErrorHandler errorHandler,
                                  Client client) {
        // Failures of MarkApi calls are routed through the shared ErrorHandler before they reach
        // callers, so changing that handler changes the errors seen here and by every other
        // Retrofit 1 API in this module.
        return createRestAdapter(ExpDataConfig.getInstance().getMarkUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(MarkApi.class);
    }

    /**
     * WqApi
     */
    @Singleton
    @Provides
    public WqApi provideWqApi(RestAdapter.Log log,
                              Converter converter,
                              RequestInterceptor interceptor,
                              ErrorHandler errorHandler,
                              Client client) {
        // The endpoint is getWqApiUrl. The shared converter encodes request bodies as well as
        // decoding responses, so body types on WqApi must be ones that converter can serialise.
        return createRestAdapter(ExpDataConfig.getInstance().getWqApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(WqApi.class);
    }

    /**
     * WqGatewayApi
     */
    @Singleton
    @Provides
    public WqGatewayApi provideWqGatewayApi(RestAdapter.Log log,
                                            Converter converter,
                                            RequestInterceptor interceptor,
                                            ErrorHandler errorHandler,
                                            Client client) {
        // The gateway variant of Wq reads its own getter, getWqGatewayUrl, independently of WqApi.
        return createRestAdapter(ExpDataConfig.getInstance().getWqGatewayUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(WqGatewayApi.class);
    }

    /**
     * ExerciseCourseApi
     */
    @Singleton
    @Provides
    public ExerciseCourseApi provideExerciseCourseApi(RestAdapter.Log log,
                                                      Converter converter,
                                                      RequestInterceptor interceptor,
                                                      ErrorHandler errorHandler,
                                                      Client client) {
        // The endpoint comes from getExerciseCourseApiUrl, read once when this singleton is first
        // built.
        return createRestAdapter(ExpDataConfig.getInstance().getExerciseCourseApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(ExerciseCourseApi.class);
    }

    /**
     * AbilityGatewayApi
     */
    @Singleton
    @Provides
    public AbilityGatewayApi provideAbilityGatewayApi(RestAdapter.Log log,
                                                      Converter converter,
                                                      RequestInterceptor interceptor,
                                                      ErrorHandler errorHandler,
                                                      Client client) {
        // The Ability gateway and plain Ability APIs are two singletons with separate adapters and
        // separate addresses, sharing only the injected pieces.
        return createRestAdapter(ExpDataConfig.getInstance().getAbilityGatewayApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(AbilityGatewayApi.class);
    }

    /**
     * AbilityApi
     */
    @Singleton
    @Provides
    public AbilityApi provideAbilityApi(RestAdapter.Log log,
                                        Converter converter,
                                        RequestInterceptor interceptor,
                                        ErrorHandler errorHandler,
                                        Client client) {
        // This is called by DataClientModule_ProvideAbilityApiFactory with arguments in the same
        // order as these parameters.
        return createRestAdapter(ExpDataConfig.getInstance().getAbilityApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(AbilityApi.class);
    }

    /**
     * ElearningApi
     */
    @Singleton
    @Provides
    public ElearningGatewayApi provideElearningApi(RestAdapter.Log log,
                                                   Converter converter,
                                                   RequestInterceptor interceptor,
                                                   ErrorHandler errorHandler,
                                                   Client client) {
        // The method name says Elearning, but the bound type is ElearningGatewayApi.
        // DataClientModule_ProvideElearningApiFactory calls this method by its name, so the two
        // must stay in step.
        return createRestAdapter(ExpDataConfig.getInstance().getElearningGatewayUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(ElearningGatewayApi.class);
    }

    /**
     * QuestionnaireGatewayApi
     */
    @Singleton
    @Provides
    public QuestionnaireGatewayApi provideQuestionnaireGatewayApi(RestAdapter.Log log,
                                                                  Converter converter,
                                                                  RequestInterceptor interceptor,
                                                                  ErrorHandler errorHandler,
                                                                  Client client) {
        // The endpoint comes from getQuestionnaireGatewayApiUrl, which is separate from the
        // questionnaire service address further below.
        return createRestAdapter(ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(QuestionnaireGatewayApi.class);
    }

    /**
     * ChannelApi
     */
    @Singleton
    @Provides
    public ChannelApi provideChannelApi(RestAdapter.Log log,
                                        Converter converter,
                                        RequestInterceptor interceptor,
                                        ErrorHandler errorHandler,
                                        Client client) {
        // This is called by DataClientModule_ProvideChannelApiFactory. The endpoint is
        // getChannelApiUrl.
        return createRestAdapter(ExpDataConfig.getInstance().getChannelApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(ChannelApi.class);
    }

    /**
     * QuestionnaireServiceApi
     */
    @Singleton
    @Provides
    public QuestionnaireServiceApi provideQuestionnaireServiceApi(RestAdapter.Log log,
                                                                  Converter converter,
                                                                  RequestInterceptor interceptor,
                                                                  ErrorHandler errorHandler,
                                                                  Client client) {
        // The endpoint is getQuestionnaireServiceApiUrl. Like the others, it is fixed once this
        // singleton has been created.
        return createRestAdapter(ExpDataConfig.getInstance().getQuestionnaireServiceApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(QuestionnaireServiceApi.class);
    }

    /**
     * OfflineExamGatewayApi
     * @return OfflineExamGatewayApi
     */
    @Singleton
    @Provides
    public OfflineExamGatewayApi provideOfflineExamGatewayApi(RestAdapter.Log log,
                                                              Converter converter,
                                                              RequestInterceptor interceptor,
                                                              ErrorHandler errorHandler,
                                                              Client client) {
        // The offline exam gateway and plain offline exam APIs read different getters, so each can
        // be redirected on its own.
        return createRestAdapter(ExpDataConfig.getInstance().getOfflineExamGatewayApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(OfflineExamGatewayApi.class);
    }

    /**
     * OfflineExamApi
     */
    @Singleton
    @Provides
    public OfflineExamApi provideOfflineExamApi(RestAdapter.Log log,
                                                Converter converter,
                                                RequestInterceptor interceptor,
                                                ErrorHandler errorHandler,
                                                Client client) {
        // This is the last API provider. Like every provider except ExamCdnApi, it delegates all
        // adapter settings to createRestAdapter.
        return createRestAdapter(ExpDataConfig.getInstance().getOfflineExamApiUrl(),
                log,
                converter,
                interceptor,
                errorHandler,
                client)
                .create(OfflineExamApi.class);
    }

    /**
     * Builds one Retrofit 1 adapter per call. Every API except ExamCdnApi goes through here, so a
     * setting changed in this method changes all of them at once.
     */
    private RestAdapter createRestAdapter(final String baseUrl,
                                          RestAdapter.Log log,
                                          Converter converter,
                                          RequestInterceptor interceptor,
                                          ErrorHandler errorHandler,
                                          Client client) {
        // With LogLevel.NONE the adapter writes nothing to the log. Because the log bound below is
        // also empty, raising this level alone would still print nothing unless that log is
        // changed too.
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
    }

    @Singleton
    @Provides
    public Client provideClient() {
        return new UcClient();
    }

    /**
     * This single ExpRequestInterceptor instance is attached to every Retrofit 1 adapter here, so
     * a change to it touches all of those APIs.
     */
    @Singleton
    @Provides
    public RequestInterceptor provideRequestInterceptor() {
        return new ExpRequestInterceptor();
    }


    /**
     * Dagger binds this by the type RestAdapter.Log, so the method name providerLog has no effect
     * on which methods receive it.
     */
    @Singleton
    @Provides
    public RestAdapter.Log providerLog() {
        // The anonymous log has an empty body, so every message handed to it is dropped.
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
            }
        };
    }

    /**
     * CommonJsonConverter wraps the mapper from ObjectMapperUtils.getMapperInstance. JSON settings
     * on that mapper govern every Retrofit 1 API here, but not ExamCdnApi, which uses its own
     * Jackson factory.
     */
    @Singleton
    @Provides
    public Converter provideConverter() {
        return new CommonJsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    /**
     * This one BasicErrorHandler is shared by every adapter built in createRestAdapter.
     */
    @Singleton
    @Provides
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

}
