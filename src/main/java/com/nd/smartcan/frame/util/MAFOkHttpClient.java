/*
 * Hands out OkHttp clients derived from one shared base client through newBuilder, so they share
 * its connection pool and dispatcher. Each client has redirects turned off and the default disk
 * cache attached.
 */
package com.nd.smartcan.frame.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class MAFOkHttpClient {

    /** OKHttp Client */
    private static OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * 获取OkHttp Client
     */
    public static OkHttpClient getOkHttpClient(){
        // Every call attaches a new Cache object over the same "OkHttpCache" directory.
        return client.newBuilder().followRedirects(false).cache(HttpCacheUtil.getDefaultOkhttpCache()).build();
    }

    /**
     * 获取OkHttp Client
     * @param connectTimeout 超时时间，毫秒
     * @param readTimeout 读取超时时间
     * @param writeTimeout 写入超时时间
     */
    public static OkHttpClient getOkHttpClient(long connectTimeout, long readTimeout, long writeTimeout){
      // All three timeouts are in milliseconds.
      return client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout,TimeUnit.MILLISECONDS)
                .followRedirects(false).cache(HttpCacheUtil.getDefaultOkhttpCache()).build();
    }
}
