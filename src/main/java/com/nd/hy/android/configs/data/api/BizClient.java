/*
 * Provides one shared Retrofit RestAdapter.Builder. The enum's static initializer sets it up with
 * UcClient as the HTTP client, a JsonConverter over the shared ObjectMapper, BasicErrorHandler and
 * FULL log level, and registers RetrofitErrConverter with SimpleOperation. getBuilder returns that
 * same builder on every call, so any setting one caller changes is seen by all later callers.
 */
package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.configs.data.converter.JsonConverter;
import com.nd.hy.android.configs.data.converter.RetrofitErrConverter;
import com.nd.hy.android.configs.data.exception.BasicErrorHandler;
import com.nd.hy.android.hermes.frame.action.SimpleOperation;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * 提供承载BIZ的RestAdapter.Builder
 */
public enum  BizClient {

    INSTANCE;

    //=============公共数据源=========================================

    private static final String TAG = "Recommend";

    /**
     * Leaves every request untouched; the Logger below likewise drops messages, so FULL logging
     * produces no output.
     */
    private static RequestInterceptor interceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
        }
    };

    private static class Logger implements RestAdapter.Log {

        @Override
        public void log(String message) {
        }
    }


    //=============builder数据源=========================================

    private static Class CLS_BUILDER;

    private static RestAdapter.Builder sBuilder = null;

    static {
        //retrofit的fix代码
        System.setProperty("http.keepAlive", "false");
        // http.keepAlive is a JVM-wide system property, so the line above turns off connection
        // reuse for every HttpURLConnection in the process, not only for this builder.
        try {
            CLS_BUILDER = Class.forName("retrofit.RequestBuilder");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (sBuilder == null) {
            sBuilder = new RestAdapter.Builder()
                    .setClient(new UcClient())
                    .setLog(new Logger())
                    .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setRequestInterceptor(interceptor)
                    .setErrorHandler(new BasicErrorHandler());
            SimpleOperation.setConverter(new RetrofitErrConverter());
        }
    }

    public static RestAdapter.Builder getBuilder(){
        return sBuilder;
    }


}
