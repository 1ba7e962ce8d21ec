package com.nd.smartcan.datatransfer.download;

import android.content.Context;

import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 基于 HttpURLConnection 的下载器，跟随重定向，非 2xx 响应抛出带响应码的 SelfIOException
 */
public class BaseFileDownLoader implements IFileDownloader {

    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 30 * 1000;
    protected static final int BUFFER_SIZE = 32 * 1024;
    protected static final int MAX_REDIRECT_COUNT = 5;

    protected final Context context;
    protected final int connectTimeout;
    protected final int readTimeout;

    public BaseFileDownLoader() {
        this(null);
    }

    public BaseFileDownLoader(Context context) {
        this(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT);
    }

    public BaseFileDownLoader(Context context, int connectTimeout, int readTimeout) {
        this.context = context == null ? null : context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public ContentLengthInputStream getStream(String url, Object extra, Map<String, Object> headers) throws Exception {
        return getStreamFromNetwork(url, headers);
    }

    /**
     * 打开网络流
     */
    protected ContentLengthInputStream getStreamFromNetwork(String url, Map<String, Object> headers) throws IOException {
        HttpURLConnection conn = createConnection(url, headers);
        int redirectCount = 0;
        while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            conn = createConnection(new URL(conn.getURL(), location).toString(), headers);
            redirectCount++;
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            IoUtils.closeSilently(conn.getErrorStream());
            conn.disconnect();
            throw new SelfIOException("Request " + url + " failed with HTTP " + code, code);
        }
        InputStream imageStream = conn.getInputStream();
        return new ContentLengthInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE), getContentLength(conn));
    }

    protected long getContentLength(HttpURLConnection conn) {
        String length = conn.getHeaderField("Content-Length");
        if (length == null) {
            return conn.getContentLength();
        }
        try {
            return Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            return conn.getContentLength();
        }
    }

    /**
     * 创建连接并设置请求头
     */
    protected HttpURLConnection createConnection(String url, Map<String, Object> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setInstanceFollowRedirects(false);
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    conn.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return conn;
    }
}
