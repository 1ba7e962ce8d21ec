package com.nd.hy.android.configs.data.api;

import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.configs.data.converter.JsonConverter;
import com.nd.hy.android.configs.data.exception.BasicErrorHandler;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Enum singleton holding one shared Retrofit builder for admin requests. Static blocks run in
 * textual order, so keep-alive is turned off before the builder is created.
 */
public enum AdminClient {

    INSTANCE;

    private static Class CLS_BUILDER = null;

    static {
        // Turns off HTTP keep-alive for the whole process, not only this client.
        System.setProperty("http.keepAlive", "false");
        try {
            CLS_BUILDER = Class.forName("retrofit.RequestBuilder");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "AdminClient";
    /**
     * Adds nothing to requests. Auth headers come from the UC client handler.
     */
    private static RequestInterceptor interceptor = new RequestInterceptor() {
        @Override public void intercept(RequestFacade request) {

        }
    };

    private static RestAdapter.Builder sBuilder = null;

    static {
        if (sBuilder == null) {
            sBuilder = new RestAdapter.Builder()

                    .setClient(new UcClient())
                    .setLog(new Logger())
                    .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setRequestInterceptor(interceptor)
                    .setErrorHandler(new BasicErrorHandler());
        }
    }

    private static class Logger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            Log.d(TAG, message);
        }
    }

    /**
     * Returns the one shared builder itself. Setting an endpoint or option on it changes it for
     * every caller.
     */
    public static RestAdapter.Builder getBuilder() {
        return sBuilder;

    }
}
