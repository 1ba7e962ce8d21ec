/*
 * Builds one shared Retrofit RestAdapter.Builder in a static initializer, wiring the UcClient
 * transport, the Jackson-based JsonConverter, a debug logger and BasicErrorHandler. Callers fetch
 * it through getBuilder and build their adapters from it, so each adapter inherits these settings.
 */
package com.nd.sdp.android.mutual.frame.service;

import android.util.Log;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;

public enum BizClient {
    INSTANCE;

    private static final String TAG = "Mutual";
    private static Class CLS_BUILDER;
    private static RestAdapter.Builder sBuilder;

    static {
        // Turns off HTTP keep-alive for the whole JVM process, before any connection is made.
        System.setProperty("http.keepAlive", "false");
        try {
            // A missing class only prints a stack trace and leaves CLS_BUILDER null; setup carries
            // on.
            CLS_BUILDER = Class.forName("retrofit.RequestBuilder");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (sBuilder == null) {
            sBuilder = new RestAdapter.Builder()
                    .setClient(new UcClient())
                    .setLog(new Logger())
                    .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setErrorHandler(new BasicErrorHandler());
        }
    }


    /**
     * Returns the same builder to every caller, so setters called on it change what later callers
     * get.
     */
    public static RestAdapter.Builder getBuilder() {
        return sBuilder;
    }

    private static class Logger implements RestAdapter.Log {
        @Override
        public void log(String message) {
            // Log level is NONE, so headers and bodies stay out of logcat.
            Log.d(TAG, message);
        }
    }
}
