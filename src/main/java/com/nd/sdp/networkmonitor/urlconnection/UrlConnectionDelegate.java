package com.nd.sdp.networkmonitor.urlconnection;

import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;

import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * 对 URLConnection 进行埋点包装：开启 UrlConnection 监控时，http/https 连接换成会记录网络情况的扩展类
 */
public class UrlConnectionDelegate {

    public static URLConnection openConnection(URLConnection connection) {
        // Monitoring off, or a connection that is not http(s): handed back as it is.
        if (connection == null || !ApmHttpNetworkMonitorPlugin.isUrlConnectionEnable()) {
            return connection;
        }
        if (connection instanceof HttpsURLConnection) {
            return new HttpsURLConnectionExtension((HttpsURLConnection) connection);
        }
        if (connection instanceof HttpURLConnection) {
            return new HttpURLConnectionExtension((HttpURLConnection) connection);
        }
        return connection;
    }
}
