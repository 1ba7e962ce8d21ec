package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * <p>
 *   RetroFit 构建器
 * </p>
 */
public class ClientApiGenerator {

    /**
     * Sends Retrofit's log lines to the debug channel of HermesLogger, one call per line.
     */
    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }

    /**
     * 构建Api实例
     * @param clazz class of Api
     * @param url Api BaseUrl
     * @param interceptor RequestInterceptor
     * @param okHttpClient Retrofit Client
     */
    public static <T> T buildApi(Class<T> clazz, String url,
                                 RequestInterceptor interceptor,
                                 Client okHttpClient) {

        // Parameter order differs from the full overload (url before client here, client after
        // clazz there), so swapped arguments can still compile. This overload applies the shared
        // ObjectMapper through the JSON converter and the common error handler.
        return buildApi(clazz, okHttpClient, url,
                        new DefaultLogger(),
                        new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()),
                        interceptor, new CommonRetrofitErrorHandler());
    }

    /**
     * 构建Api实例
     * @param clazz class of Api
     * @param client okHttpClient
     * @param endpoint end point
     * @param log Log
     * @param converter Converter
     * @param requestInterceptor  RequestInterceptor
     * @param errorHandler ErrorHandler
     */
    public static <T> T buildApi(Class<T> clazz, Client client, String endpoint,
                                 RestAdapter.Log log, Converter converter,
                                 RequestInterceptor requestInterceptor,
                                 ErrorHandler errorHandler) {
        // Each call builds a separate RestAdapter, so reuse of an API instance depends on the
        // caller; in this module that comes from Dagger singleton scoping.
        return new RestAdapter.Builder().setEndpoint(endpoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build().create(clazz);
    }
}
