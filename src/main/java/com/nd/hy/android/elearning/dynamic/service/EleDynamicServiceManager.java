/*
 * Builds and caches the Retrofit client for DynamicApi. getDynamicApi creates it lazily from the
 * URL held by DynamicUrl. buildApi adds the JSON converter, an auth-header interceptor, a shared
 * network client and the error mapper, so every API call gets the same headers, parsing and error
 * handling.
 */
package com.nd.hy.android.elearning.dynamic.service;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.dynamic.DynamicUrl;
import com.nd.hy.android.elearning.dynamic.request.DynamicApi;
import com.nd.hy.android.elearning.dynamic.request.common.JsonConverter;
import com.nd.hy.android.elearning.dynamic.request.common.RetrofitErrorHandler;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.android.uc.client.UcClientInterceptor;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

public enum EleDynamicServiceManager {
    INSTANCE;

    /**
     * Filled on the first getDynamicApi call and reused after that, so the endpoint is read only
     * once.
     */
    private static DynamicApi api;

    private static final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {

        @Override
        public void intercept(RequestFacade request) {
            // Runs for each request, so the app key is read every time. The header value is GAEA
            // id= followed by the app key in double quotes.
            request.addHeader("X-Gaea-Authorization", "GAEA" + " id=" + "\"" + ElearningConfigs.getSyncAppKey() + "\"");
        }
    };

    private static final Client mClient = new UcClient(null, new UcClientInterceptor() {
        @Override
        public void onRebuildHeaders(NetworkRequest request, Map<String, String> headersMap) {
            // The parent's headers are rebuilt first, then Accept is set to JSON, replacing any
            // earlier value for that key.
            super.onRebuildHeaders(request, headersMap);
            headersMap.put("Accept", "application/json");
        }
    });

    /**
     * 获取拓展动态服务
     *
     * @return DynamicApi
     */
    public static DynamicApi getDynamicApi() {
        if (api == null) {
            // Runs before the URL is read, so DynamicUrl must be initialised before the first API
            // call.
            DynamicUrl.INSTANCE.checkHasInit();
            final String endPoint = DynamicUrl.INSTANCE.getDynamicUrl();
            api = buildApi(endPoint, DynamicApi.class);
        }
        return api;
    }

    /**
     * Build an api interface using the given endPoint and class
     *
     * @param endPoint   宿主
     * @param tInterface 要执行的接口
     * @param <T>        泛型
     * @return 实现的接口
     */
    public static <T> T buildApi(String endPoint, Class<T> tInterface) {

        // Each build creates a new RetrofitErrorHandler, which tries the global RxJava
        // registration again; the handler tolerates a second attempt.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLog(new DefaultLogger())
                .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setRequestInterceptor(mRequestInterceptor)
                .setClient(mClient)
                .setErrorHandler(new RetrofitErrorHandler());
        return builder.build().create(tInterface);
    }

    /**
     * 默认日志信息
     */
    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String s) {
            HermesLogger.D.print(s);
        }
    }
}
