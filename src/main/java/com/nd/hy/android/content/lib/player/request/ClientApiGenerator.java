/*
 * Builds Retrofit API proxies for an interface, endpoint, interceptor and HTTP client. The short
 * overload fills in a debug logger, a Jackson converter using the shared mapper and the library's
 * error handler. It then delegates to the full overload, which assembles a RestAdapter and creates
 * the proxy.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.content.lib.player.request.common.JsonConverter;
import com.nd.hy.android.content.lib.player.request.common.RetrofitErrorHandler;
import com.nd.hy.android.hermes.frame.base.HermesLogger;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ClientApiGenerator {

    public ClientApiGenerator() {
    }

    public static <T> T buildApi(Class<T> clazz, String baseUrl, RequestInterceptor interceptor, Client client) {
        // Each call creates a new logger, converter and error handler. Constructing the error
        // handler also tries to register a global RxJava error handler.
        return buildApi(clazz, client, baseUrl, new DefaultLogger(), new JsonConverter(ObjectMapperUtils.getMapperInstance()), interceptor, new RetrofitErrorHandler());
    }

    public static <T> T buildApi(Class<T> clazz, Client client, String baseUrl, RestAdapter.Log logger, Converter converter, RequestInterceptor interceptor, ErrorHandler errorHandler) {
        // Log level NONE keeps the headers and bodies of requests and responses from the given
        // logger.
        RestAdapter restAdapter = (new RestAdapter.Builder()).setEndpoint(baseUrl).setLog(logger).setConverter(converter).setClient(client).setRequestInterceptor(interceptor).setErrorHandler(errorHandler).setLogLevel(RestAdapter.LogLevel.NONE).build();
        return restAdapter.create(clazz);
    }

    /**
     * Forwards each Retrofit log message unchanged to the HermesLogger debug output.
     */
    private static class DefaultLogger implements RestAdapter.Log {
        private DefaultLogger() {
        }

        @Override
        public void log(String message) {
            HermesLogger.D.print(message);
        }
    }
}
