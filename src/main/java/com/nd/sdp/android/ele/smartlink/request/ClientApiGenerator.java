package com.nd.sdp.android.ele.smartlink.request;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.sdp.android.ele.smartlink.request.common.JsonConverter;
import com.nd.sdp.android.ele.smartlink.request.common.RetrofitErrorHandler;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * [api请求类]
 */
public class ClientApiGenerator {

    /**
     * create a server api
     *
     * @param client          针对项目改造
     * @param serviceClass    请求接口类
     * @param endPoint        请求地址
     * @param requestIntecept 项目设置了特殊的header信息 context
     */
    public static <T> T buildApi(Class<T> serviceClass , Client client , String endPoint , RestAdapter.Log log , Converter converter , RequestInterceptor requestIntecept , ErrorHandler errorHandler) {
        // Log level is NONE, so the headers and bodies of requests and responses do not reach the
        // given log.
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLog(log)
                .setConverter(converter)
                .setClient(client)
                .setRequestInterceptor(requestIntecept)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(serviceClass);
    }

    /**
     * Convenience overload. It logs through HermesLogger, parses JSON with the shared ObjectMapper
     * and maps failures through RetrofitErrorHandler. Note that client comes last here but second
     * in the full overload.
     */
    public static <T> T buildApi(Class<T> serviceClass , String endPoint , RequestInterceptor requestIntecept, Client client) {
        return buildApi(serviceClass ,client , endPoint , new DefaultLogger() , new JsonConverter(ObjectMapperUtils.getMapperInstance()) , requestIntecept , new RetrofitErrorHandler());
    }

    /**
     * 设置默认 log 回调
     */
    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String s) {
            HermesLogger.D.print(s);
        }
    }
}
