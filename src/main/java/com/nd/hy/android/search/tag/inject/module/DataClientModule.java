/*
 * Builds the singleton Retrofit ClientApi and the pieces it needs: a debug log, a JSON converter,
 * an HTTP client, a request interceptor and an error handler. provideClientApi receives the other
 * five provided objects and wires them into one RestAdapter, whose endpoint is the base URL from
 * EleSearchTagPlatform. Every call made through ClientApi passes through the interceptor, which
 * adds a terminal header and an authorization header.
 */
package com.nd.hy.android.search.tag.inject.module;

import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.frame.data.converter.JsonConverter;
import com.nd.hy.android.search.tag.common.BasicErrorHandler;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.service.api.ClientApi;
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

    @Provides
    @Singleton
    public ClientApi provideClientApi(RestAdapter.Log log, Converter pJsonConverter,
                                      RequestInterceptor pRequestInterceptor, ErrorHandler pErrorHandler, Client pOkClient) {

        EleSearchTagPlatform platform = EleSearchTagPlatform.getInstance();
        // With log level NONE, Retrofit sends no request or response lines to the supplied log, so
        // the debug log provider stays silent unless this level is raised.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(platform.getBaseUrl())
                .setLog(log)
                .setConverter(pJsonConverter)
                .setClient(pOkClient)
                .setRequestInterceptor(pRequestInterceptor)
                .setErrorHandler(pErrorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();

        return restAdapter.create(ClientApi.class);
    }

    @Provides
    @Singleton
    public Client provideClient() {
        return new UcClient();
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // isTabletDevice is checked on every request: tablets send 3002 and all other
                // devices send 3001.
                if (AndroidUtil.isTabletDevice()){
                    request.addHeader("x-terminal-code", "3002");
                }else {
                    request.addHeader("x-terminal-code", "3001");
                }
                // The app key is read inside intercept, so each request uses the current value of
                // getSyncAppKey, not one captured when the adapter was built.
                request.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
            }
        };
    }

    @Provides
    @Singleton
    public RestAdapter.Log providerLog() {
        return new RestAdapter.Log() {
            @Override
            public void log(String s) {
                Log.d("data log", s);
            }
        };
    }

    @Provides
    @Singleton
    public Converter provideConverter() {
        // This is the shared mapper from ObjectMapperUtils, the same one EleTagConvertUtil uses to
        // serialize and to parse lists.
        return new JsonConverter(ObjectMapperUtils.getMapperInstance());
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new BasicErrorHandler();
    }

}
