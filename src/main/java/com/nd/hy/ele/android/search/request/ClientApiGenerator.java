/*
 * Creates Retrofit REST adapters and returns the proxy implementation of a service interface. The
 * short buildApi fills in defaults (a logger that forwards to HermesLogger.D, a JsonConverter
 * around the shared ObjectMapperUtils mapper, and a new RetrofitErrorHandler) and then delegates
 * to the long form. The long form wires the endpoint, HTTP client, interceptor and handler into
 * one adapter.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.ele.android.search.request.common.JsonConverter;
import com.nd.hy.ele.android.search.request.common.RetrofitErrorHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Builds Retrofit service proxies whose adapters log no requests (log level NONE) through the
 * given log.
 */
public class ClientApiGenerator {

    public static <T> T buildApi(Class<T> service, String endpoint, RequestInterceptor interceptor, Client client) {
        // Each call builds a fresh converter and error handler, and constructing
        // RetrofitErrorHandler also tries to register a global RxJava error handler.
        return buildApi(service, client, endpoint, new DefaultLogger(),
                new JsonConverter(ObjectMapperUtils.getMapperInstance()),
                interceptor, new RetrofitErrorHandler());
    }

    public static <T> T buildApi(Class<T> service, Client client, String endpoint,
                                 RestAdapter.Log log, Converter converter,
                                 RequestInterceptor interceptor,
                                 ErrorHandler handler) {
        // NONE log level keeps the headers and bodies of requests and responses out of the log.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(handler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // The returned proxy routes each interface method call through this adapter's client,
        // interceptor, converter and error handler.
        return adapter.create(service);
    }

    /**
     * This is the Log used by the short buildApi, and it passes each message unchanged to the
     * debug printer.
     */
    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }


}
