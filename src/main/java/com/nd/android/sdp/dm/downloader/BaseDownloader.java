package com.nd.android.sdp.dm.downloader;

import com.nd.android.sdp.dm.exception.DownloadHttpException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 通过 HttpURLConnection 下载；带 Range 头续传时，总长为已有部分加上应答长度
 */
public class BaseDownloader implements Downloader {

    private static final int TIMEOUT = 30 * 1000;

    private long mContentLength = -1;

    @Override
    public InputStream getStream(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        long offset = 0;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
                if ("Range".equalsIgnoreCase(entry.getKey())) {
                    offset = parseRangeStart(entry.getValue());
                }
            }
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            connection.disconnect();
            throw new DownloadHttpException(code);
        }
        long length = connection.getContentLengthLong();
        mContentLength = length < 0 ? -1 : (code == HttpURLConnection.HTTP_PARTIAL ? offset + length : length);
        return connection.getInputStream();
    }

    private static long parseRangeStart(String range) {
        try {
            String value = range.substring(range.indexOf('=') + 1, range.indexOf('-'));
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public long getContentLength() {
        return mContentLength;
    }
}
