/*
 * Opens a connection for a URL string through java.net.URL, hands it to
 * UrlConnectionDelegate.openConnection, and casts the returned connection to HttpURLConnection for
 * the caller.
 */
package com.nd.smartcan.content.obj.download.connection;

import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * {@link HttpURLConnectionFactory}的默认实现
 */
public class HttpURLConnectionFactoryDefaultImpl implements HttpURLConnectionFactory {

    @Override
    public HttpURLConnection createConnection(String url) throws Exception {
        return (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());
    }

}
