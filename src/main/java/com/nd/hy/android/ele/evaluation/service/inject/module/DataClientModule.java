/*
 * Builds a Retrofit ClientApi proxy from singleton parts. provideClientApi is the only method that
 * takes inputs: Dagger injects the config, log, JSON converter, request interceptor, error handler
 * and HTTP client, which are all made by the other methods, and they are combined into one
 * RestAdapter.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.service.common.BasicErrorHandler;
import com.nd.hy.android.ele.evaluation.service.common.JsonConverter;
import com.nd.hy.android.ele.evaluation.service.protocol.ClientApi;
import com.nd.hy.android.ele.evaluation.service.protocol.IClientConfig;
import com.nd.sdp.android.uc.client.UcClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

@dagger.Module
public class DataClientModule {

    private static final String TAG = DataClientModule.class.getSimpleName();

    @Provides
    @Singleton
    public ClientApi provideClientApi(IClientConfig config, RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        // The base URL is read from config only once, when this singleton is built, so a host URL
        // changed in EleEvaluationConfig afterwards does not reach the existing ClientApi.
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(config.getBaseUrl())
                                                       .setLog(log)
                                                       .setConverter(converter)
                                                       .setClient(client)
                                                       .setRequestInterceptor(requestInterceptor)
                                                       .setErrorHandler(errorHandler)
                                                       .setLogLevel(RestAdapter.LogLevel.NONE)
                                                       .build();
        return adapter.create(ClientApi.class);
    }

    @Provides
    @Singleton
    public Client provideClient() {
        return new UcClient();
    }

    @Provides
    @Singleton
    public IClientConfig provideConfig() {
        return new IClientConfig() {
            @Override
            public String getBaseUrl() {
                // Looked up on every call rather than stored, so the value matches
                // EleEvaluationConfig at the moment getBaseUrl runs.
                return EleEvaluationConfig.getInstance().getHostUrl();
            }
        };
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            // Adds no headers or parameters, so requests go out exactly as ClientApi defines them.
            @Override
            public void intercept(RequestFacade request) {
            }
        };
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String s) {
                // Sends each Retrofit log line to logcat at debug level under the tag "data log".
                android.util.Log.d("data log", s);
            }
        };
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        // The JSON conversion of request and response bodies uses the mapper instance from
        // ObjectMapperUtils.
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

}
