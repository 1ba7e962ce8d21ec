/*
 * Opens an HttpURLConnection for a URL string through OkHttp's OkUrlFactory; every call builds a
 * new OkHttpClient, so no client instance is shared between calls.
 */
package com.nd.smartcan.content.obj.download.connection;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

/**
 * {@link HttpURLConnectionFactory}的OkHttp实现
 */
public class HttpURLConnectionFactoryOkHttpImpl implements HttpURLConnectionFactory {

    @Override
    public HttpURLConnection createConnection(String url) throws Exception {
        OkHttpClient client = new OkHttpClient();
        return new OkUrlFactory(client).open(new URL(url));
    }

}
