/*
 * Builds Retrofit 1 clients for the API interfaces of this module. The short buildApi supplies the
 * module's defaults and forwards to the full buildApi: a logger that prints to HermesLogger's
 * debug output, a JSON converter over the shared ObjectMapper, and RetrofitErrorHandler. The full
 * buildApi takes the same endpoint, client and interceptor plus those three parts.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.mystudy.request.common.JsonConverter;
import com.nd.hy.android.elearning.mystudy.request.common.RetrofitErrorHandler;
import com.nd.hy.android.hermes.frame.base.HermesLogger;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ClientApiGenerator {
    /**
     * The argument order differs from the full overload: here the endpoint comes before the
     * client.
     */
    public static <T> T buildApi(Class<T> clazz, String endpoint, RequestInterceptor requestInterceptor,Client client) {
        return buildApi(clazz, client, endpoint, new DefaultLogger(), new JsonConverter(ObjectMapperUtils.getMapperInstance()),requestInterceptor,new RetrofitErrorHandler());
    }

    private static class DefaultLogger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }

    public static <T> T buildApi(Class<T> clazz, Client client, String endpoint, RestAdapter.Log logger, Converter converter
            , RequestInterceptor requestInterceptor,ErrorHandler mErrorHandler) {
        // LogLevel NONE keeps the headers and bodies of requests and responses out of the
        // logger. Each call builds a new RestAdapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(logger)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(mErrorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Retrofit 1 accepts only interfaces here and throws IllegalArgumentException for any
        // other class.
        return restAdapter.create(clazz);
    }
}
