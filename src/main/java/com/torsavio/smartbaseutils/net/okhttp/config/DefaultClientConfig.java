package com.torsavio.smartbaseutils.net.okhttp.config;

/**
 * 默认OkHttpClient config: 45 seconds for every timeout, no gzip.
 */
public class DefaultClientConfig extends ClientConfig {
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
        return false;
    }
}
