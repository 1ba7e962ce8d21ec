/*
 * Builds Retrofit REST proxies for a given interface: the short overload fills in a debug logger,
 * the JSON converter and the error handler from this package, and the long overload wires every
 * piece into a RestAdapter and returns the proxy made by create.
 */
package com.nd.hy.android.eoms.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.eoms.service.common.ErrorHandler;
import com.nd.hy.android.eoms.service.common.JsonConverter;
import com.nd.hy.android.hermes.frame.base.HermesLogger;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ClientApiGenerator {

    /**
     * A new converter and error handler are made on each call; the converter is built on
     * ObjectMapperUtils' mapper and reconfigures that mapper in its constructor.
     */
    public static <T> T buildApi(Class<T> adapter, String endpoint, RequestInterceptor mRequestInterceptor, Client client) {

        return buildApi(adapter, client, endpoint, new DefaultLogger(), new JsonConverter(ObjectMapperUtils.getMapperInstance()), mRequestInterceptor, new ErrorHandler());
    }

    /**
     * 构造 Retrofit API
     */
    public static <T> T buildApi(Class<T> adapter, Client client, String endpoint,
                                  RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, retrofit.ErrorHandler errorHandler) {
        // The log level is NONE, so the headers and bodies of requests and responses do not reach the
        // logger.
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(adapter);
    }

    /**
     * Forwards each Retrofit log line to HermesLogger's debug channel.
     */
    private  static class DefaultLogger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }
}
