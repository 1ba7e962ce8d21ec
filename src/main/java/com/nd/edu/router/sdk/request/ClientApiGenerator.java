/*
 * Turns a Retrofit service interface into a callable proxy. The short overload supplies a logger
 * that prints through HermesLogger, a JsonConverter over the mapper from ObjectMapperUtils, and a
 * new RetrofitErrorHandler, then hands everything to the full overload. The full overload wires
 * every collaborator into one RestAdapter and creates the proxy from it.
 */
package com.nd.edu.router.sdk.request;

import com.nd.edu.router.sdk.request.common.JsonConverter;
import com.nd.edu.router.sdk.request.common.RetrofitErrorHandler;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Builds Retrofit proxies for a service interface; the adapters' log level is NONE, so no request
 * or response reaches the given logger.
 */
public class ClientApiGenerator {

    public static <T> T buildApi(Class<T> cls, String endPoint, RequestInterceptor requestInterceptor, Client client) {
        // Each call constructs a fresh RetrofitErrorHandler and JsonConverter, so both constructor
        // side effects run again: the RxJava handler registration attempt and the mapper
        // configuration.
        return buildApi(cls, client, endPoint, new DefaultLogger(), new JsonConverter(ObjectMapperUtils.getMapperInstance()), requestInterceptor, new RetrofitErrorHandler());
    }

    /**
     * No argument is checked here; each value goes to the builder unchanged, and the adapter is
     * discarded once the proxy is created.
     */
    public static <T> T buildApi(Class<T> cls, Client client, String endPoint, RestAdapter.Log logger, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLog(logger)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(cls);
    }

    /**
     * Forwards each adapter log line to the debug channel of HermesLogger.
     */
    private static class DefaultLogger implements RestAdapter.Log {

        @Override
        public void log(final String message) {
            HermesLogger.D.print(message);
        }
    }
}
