/*
 * Builds Retrofit REST client implementations for a given interface type. The short overload fills
 * in defaults (debug logging through HermesLogger, a JSON converter on the shared ObjectMapper,
 * and BasicErrorHandler) and passes everything to the full overload. The full overload configures
 * one RestAdapter and creates the client from it. Each call builds a new adapter, so clients share
 * no adapter state.
 */
package com.nd.hy.android.search.tag.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.data.converter.JsonConverter;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.android.search.tag.common.BasicErrorHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ClientApiGenerator {

    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String msg) {
            HermesLogger.D.print(msg);
        }
    }

    /**
     * The argument order differs from the full overload: here the endpoint comes before the
     * client.
     */
    public static <T> T buildApi(Class<T> apiClass, String endpoint, RequestInterceptor interceptor, Client client) {
        return buildApi(apiClass, client, endpoint, new DefaultLogger(), new JsonConverter(
                        ObjectMapperUtils.getMapperInstance()), interceptor,
                new BasicErrorHandler());
    }

    public static <T> T buildApi(Class<T> apiClass, Client client, String endpoint, RestAdapter.Log logger,
                                 Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler) {
        // With log level NONE, Retrofit logs nothing, so the supplied logger receives no messages
        // unless this level is changed.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(logger)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        return restAdapter.create(apiClass);
    }
}
