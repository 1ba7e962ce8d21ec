/*
 * Abstract settings for an OkHttpClient: three timeouts and a gzip switch, each supplied by a
 * subclass.
 */
package com.nd.sdp.crashmonitor.net.okhttp.config;

/**
 * OkHttpClient相关配置
 *
 */
public abstract class ClientConfig {

    abstract public int connectTimeout();

    abstract public int readTimeout();

    abstract public int writeTimeout();

    abstract public boolean gzip();
}
