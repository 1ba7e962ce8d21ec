/*
 * Holds downloader settings that stay fixed once built. A Builder collects a thread pool size and
 * a callback Handler, and create() copies both into a new Configuration, whose getters expose
 * them.
 */
package com.nd.sdp.ele.android.download.mini;

import android.os.Handler;

/**
 * 描述：下载器配置信息
 */
public class Configuration {
    private int mThreadPoolSize;
    private Handler mCallbackHandler;

    public int getThreadPoolSize() {
        return mThreadPoolSize;
    }

    public Handler getCallbackHandler() {
        return mCallbackHandler;
    }

    public static class Builder {
        /**
         * Defaults to the device's available processor count when threadPoolSize() is never
         * called.
         */
        private int mThreadPoolSize = Runtime.getRuntime().availableProcessors();
        /**
         * Left null, Downloader delivers results on the Android main thread instead of a custom
         * handler.
         */
        private Handler mCallbackHandler = null;

        public Builder threadPoolSize(int size) {
            this.mThreadPoolSize = size;
            return this;
        }

        public Builder callbackHandler(Handler handler) {
            this.mCallbackHandler = handler;
            return this;
        }

        public Configuration create() {
            Configuration configuration = new Configuration();
            configuration.mThreadPoolSize = mThreadPoolSize;
            configuration.mCallbackHandler = mCallbackHandler;
            return configuration;
        }
    }
}
