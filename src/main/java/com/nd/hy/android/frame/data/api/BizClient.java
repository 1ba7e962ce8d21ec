/*
 * Holds a second process-wide Retrofit RestAdapter.Builder, set up exactly like AdminClient's: a
 * UcClient transport, the shared JSON converter, a request interceptor that does nothing,
 * BasicErrorHandler and logging off. It is a separate builder object, so settings a caller applies
 * here do not reach AdminClient's builder.
 */
package com.nd.hy.android.frame.data.api;

import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.data.converter.JsonConverter;
import com.nd.hy.android.frame.data.exception.BasicErrorHandler;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public enum BizClient {

    INSTANCE;

    private static Class CLS_BUILDER = null;

    static {
        // A JVM-wide setting, so it turns off keep-alive for all HttpURLConnection users in the
        // process.
        System.setProperty("http.keepAlive", "false");
        try {
            CLS_BUILDER = Class.forName("retrofit.RequestBuilder");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = "BizClient";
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

    /**
     * Logs under this class's own TAG, but only once a caller raises the log level above NONE.
     */
    private static class Logger implements RestAdapter.Log {

        @Override
        public void log(String message) {
            Log.d(TAG, message);
        }
    }

    /**
     * Every caller gets this same mutable builder, so a setting applied through it stays for all
     * later callers.
     */
    public static RestAdapter.Builder getBuilder() {
        return sBuilder;

    }
}
