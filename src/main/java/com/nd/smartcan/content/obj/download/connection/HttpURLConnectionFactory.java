package com.nd.smartcan.content.obj.download.connection;

import java.net.HttpURLConnection;

/**
 * 创建下载使用的HttpURLConnection
 */
public interface HttpURLConnectionFactory {

    HttpURLConnection createConnection(String url) throws Exception;
}
