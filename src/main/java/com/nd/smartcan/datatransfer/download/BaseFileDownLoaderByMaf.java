package com.nd.smartcan.datatransfer.download;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 带上应用默认 User-Agent 的下载器，是 DataTransfer 未配置下载器时的默认下载器
 */
public class BaseFileDownLoaderByMaf extends BaseFileDownLoader {

    @Override
    protected HttpURLConnection createConnection(String url, Map<String, Object> headers) throws IOException {
        HttpURLConnection conn = super.createConnection(url, headers);
        String userAgent = ClientResource.getDefaultUserAgent();
        if (!TextUtils.isEmpty(userAgent) && (headers == null || !headers.containsKey("User-Agent"))) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        return conn;
    }
}
