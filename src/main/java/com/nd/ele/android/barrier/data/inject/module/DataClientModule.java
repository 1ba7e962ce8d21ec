/*
 * Supplies Dagger with Retrofit service proxies for four backend APIs. It also supplies the shared
 * parts each proxy needs: the HTTP client, request interceptor, log sink, JSON converter and error
 * handler. Each gateway provider receives those five parts as injected arguments and passes them,
 * with an endpoint read from BarrierDataConfig, to createRestAdapter. It then asks the resulting
 * adapter for a proxy of its interface. All providers are singleton-scoped, so within one
 * component the gateways share one instance of each part while each gets its own RestAdapter.
 */
package com.nd.ele.android.barrier.data.inject.module;

import com.nd.ele.android.barrier.data.common.BasicErrorHandler;
import com.nd.ele.android.barrier.data.config.BarrierDataConfig;
import com.nd.ele.android.barrier.data.config.BarrierRequestInterceptor;
import com.nd.ele.android.barrier.data.service.api.BusinessCourseGateway;
import com.nd.ele.android.barrier.data.service.api.ExamApi;
import com.nd.ele.android.barrier.data.service.api.LevelGameGateway;
import com.nd.ele.android.barrier.data.service.api.TrainGateway;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.Log;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.Converter;

@Module
public class DataClientModule {
    @Provides @Singleton
    public LevelGameGateway provideLevelGameGateway(Log log, Converter converter,
                                                    RequestInterceptor interceptor, ErrorHandler errorHandler,
                                                    Client client) {

        // The endpoint is read from BarrierDataConfig only when this provider runs, and with
        // singleton scope that happens once per component, so a URL changed later does not reach a
        // gateway already provided.
        return createRestAdapter(BarrierDataConfig.getInstance().getLevelGameGatewayUrl(), log, converter,
                interceptor, errorHandler, client)
                .create(LevelGameGateway.class);
    }

    @Provides @Singleton
    public BusinessCourseGateway provideBusinessCourseGateway(Log log, Converter converter,
                                                              RequestInterceptor interceptor, ErrorHandler errorHandler,
                                                              Client client) {

        // Wired the same way as the level game gateway; only the endpoint getter and the proxied
        // interface differ.
        return createRestAdapter(BarrierDataConfig.getInstance().getBusinessCourseGatewayUrl(), log, converter,
                interceptor, errorHandler, client)
                .create(BusinessCourseGateway.class);
    }

    @Provides @Singleton
    public TrainGateway provideTrainGateway(Log log, Converter converter,
                                                              RequestInterceptor interceptor, ErrorHandler errorHandler,
                                                              Client client) {

        // Same wiring again, pointed at the train endpoint.
        return createRestAdapter(BarrierDataConfig.getInstance().getTrainGatewayUrl(), log, converter,
                interceptor, errorHandler, client)
                .create(TrainGateway.class);
    }

    @Provides @Singleton
    public ExamApi provideExamApi(Log log, Converter converter,
                                                RequestInterceptor interceptor, ErrorHandler errorHandler,
                                                Client client) {

        return createRestAdapter(BarrierDataConfig.getInstance().getExamApiUrl(), log, converter,
                interceptor, errorHandler,client)
                .create(ExamApi.class);
    }

    private RestAdapter createRestAdapter(String endPoint, Log log, Converter converter,
                                          RequestInterceptor interceptor, ErrorHandler errorHandler,
                                          Client client) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    @Provides @Singleton
    public Client provideClient() {
        // One client instance is shared by every gateway in the component, so all four APIs send
        // their requests through it.
        return new UcClient();
    }

    @Provides @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        // Retrofit runs the interceptor on every request of all four gateways, so whatever it adds
        // applies to each API alike.
        return new BarrierRequestInterceptor();
    }

    @Provides @Singleton
    public Log providerLog() {
        // Discards all log output
        return new Log() {
            @Override
            public void log(String message) {
            }
        };
    }

    @Provides @Singleton
    public Converter provideConverter() {
        // Wraps the mapper from ObjectMapperUtils, so the bodies of every gateway are read and
        // written with one mapper configuration.
        return new CommonJsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides @Singleton
    public ErrorHandler provideErrorHandler() {
        // Every gateway reports failed calls through this single handler.
        return new BasicErrorHandler();
    }
}
