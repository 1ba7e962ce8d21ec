/*
 * Keeps one process-wide Retrofit RestAdapter.Builder, set up once when the class loads with the
 * UC HTTP client, a JSON converter, BasicErrorHandler and a logger that drops all output. Callers
 * get it through getBuilder, set an endpoint on it and build an adapter.
 */
package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.configs.data.converter.JsonConverter;
import com.nd.hy.android.configs.data.exception.BasicErrorHandler;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;

/**
 * The enum Biz recommend client.
 */
public enum BizRecommendClient {

    INSTANCE;

    private static final String TAG = "BizRecommendClient";

    private static Class CLS_BUILDER;

    private static RestAdapter.Builder sBuilder;

    static {
        // Turns off HTTP keep-alive for the whole process, not only this client, before any
        // adapter is built.
        System.setProperty("http.keepAlive", "false");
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
                    .setErrorHandler(new BasicErrorHandler());
        }
    }

    /**
     * Gets builder.
     *
     * @return the builder
     */
    public static RestAdapter.Builder getBuilder() {
        // Every call returns the same builder instance, so an endpoint set by one caller stays on
        // it until the next caller sets its own.
        return sBuilder;
    }

    /**
     * The type Logger.
     */
    private static class Logger implements RestAdapter.Log {
        @Override
        public void log(String message) {
        }
    }

}
