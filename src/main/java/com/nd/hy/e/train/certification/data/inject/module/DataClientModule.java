/*
 * Declares how the Retrofit 1 pieces are built: a UcClient transport, a TrainRequestInterceptor, a
 * JsonConverter over the shared object mapper, a BasicErrorHandler and a Log that forwards to
 * HermesLogger. provideClientApi and provideTrainApi each assemble a RestAdapter from those same
 * pieces. They differ only in the endpoint and in the interface they create. Every method is
 * @Singleton, so within one component each object is made once.
 */
package com.nd.hy.e.train.certification.data.inject.module;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.e.train.certification.data.common.BasicErrorHandler;
import com.nd.hy.e.train.certification.data.common.JsonConverter;
import com.nd.hy.e.train.certification.data.config.TrainCertificationPlatform;
import com.nd.hy.e.train.certification.data.config.TrainRequestInterceptor;
import com.nd.hy.e.train.certification.data.service.api.ClientApi;
import com.nd.hy.e.train.certification.data.service.api.TrainApi;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

@Module
public class DataClientModule {


    /**
     * The endpoint is read from the platform singleton when this method runs. Because the result
     * is cached, a later change to the base URL does not reach an existing component.
     */
    @Provides
    @Singleton
    public ClientApi provideClientApi(RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        TrainCertificationPlatform platform = TrainCertificationPlatform.getInstance();
        // LogLevel.NONE keeps request and response details, including bodies, out of the Log
        // provided below.
        return new RestAdapter.Builder()
                .setEndpoint(platform.getBaseUrl())
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(ClientApi.class);
    }

    /**
     * Same setup as provideClientApi, including the NONE log level, but pointed at the platform's
     * train API URL and creating TrainApi.
     */
    @Provides
    @Singleton
    public TrainApi provideTrainApi(RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        TrainCertificationPlatform platform = TrainCertificationPlatform.getInstance();
        return new RestAdapter.Builder()
                .setEndpoint(platform.getTrainApiUrl())
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(TrainApi.class);
    }

    @Provides
    @Singleton
    public Client provideClient() {
        return new UcClient();
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new TrainRequestInterceptor();
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        // Anonymous Log that passes each message unchanged to HermesLogger.D.
        return new RestAdapter.Log() {
            @Override
            public void log(String message) {
                HermesLogger.D.print( message);
            }
        };
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        // Body parsing and serialization go through the mapper returned by
        // ObjectMapperUtils.getMapperInstance.
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }
}
