/*
 * Builds Retrofit 1 REST clients for the enroll API. The short overload supplies a logger that
 * prints to HermesLogger.D, a JSON converter around the shared ObjectMapper and the common error
 * handler. It then delegates to the full overload, which sets all of these on a RestAdapter and
 * returns the proxy for the given interface.
 */
package com.nd.hy.android.enroll.client;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class EnrollApiGenerator {

    /**
     * Each log line Retrofit emits goes to HermesLogger's D printer; with the log level set to
     * NONE below, Retrofit emits none.
     */
    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }

    /**
     * The argument order here differs from the full overload, where client comes before endpoint,
     * so take care when switching between them.
     */
    public static <T> T buildApi(Class<T> clazz, String endpoint, RequestInterceptor mInterceptor, Client client) {
        return buildApi(clazz,
                client,
                endpoint,
                new DefaultLogger(),
                new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()),
                mInterceptor,
                new CommonRetrofitErrorHandler());
    }

    public static <T> T buildApi(final Class<T> clazz,
                                 Client client,
                                 final String endpoint,
                                 final RestAdapter.Log log,
                                 Converter converter,
                                 final RequestInterceptor interceptor,
                                 ErrorHandler errorHandler) {

        // LogLevel.NONE keeps the headers and bodies of every request and response out of the
        // given log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        // A new RestAdapter is built on every call, so callers that want one shared client must
        // keep the returned proxy.
        return restAdapter.create(clazz);
    }
}
