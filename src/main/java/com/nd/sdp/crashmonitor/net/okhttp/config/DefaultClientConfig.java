/*
 * Fixed default client settings: every timeout returns 45 and gzip is off.
 */
package com.nd.sdp.crashmonitor.net.okhttp.config;

/**
 * 默认OkHttpClient config
 *
 */
public class DefaultClientConfig extends ClientConfig{
    @Override
    public int connectTimeout() {
        return 45;
    }

    @Override
    public int readTimeout() {
        return 45;
    }

    @Override
    public int writeTimeout() {
        return 45;
    }

    @Override
    public boolean gzip() {
        // Returning false leaves gzip disabled by default.
        return false;
    }
}
