package com.torsavio.smartbaseutils.net.okhttp.config;

/**
 * OkHttpClient相关配置，超时单位为秒
 */
public abstract class ClientConfig {

    abstract public int connectTimeout();

    abstract public int readTimeout();

    abstract public int writeTimeout();

    abstract public boolean gzip();
}
