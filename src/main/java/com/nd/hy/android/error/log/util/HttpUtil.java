package com.nd.hy.android.error.log.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * 错误日志的网络请求：请求失败（异常或非2xx）时返回null
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    private static final int TIMEOUT = 15 * 1000;

    private static HttpUtil sHttpUtil;

    public static synchronized HttpUtil getInstance() {
        if (sHttpUtil == null) {
            sHttpUtil = new HttpUtil();
        }
        return sHttpUtil;
    }

    private HttpUtil() {
    }

    public String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("GET");
            return readResponse(conn);
        } catch (Exception e) {
            Log.d(TAG, "get failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 以json提交
     *
     * @param gzip 为true时请求体用gzip压缩（Content-Encoding: gzip）
     */
    public String post(String url, String json, boolean gzip) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = json == null ? new byte[0] : json.getBytes("utf-8");
            if (gzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(bos);
                gos.write(body);
                gos.close();
                body = bos.toByteArray();
            }
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            return readResponse(conn);
        } catch (Exception e) {
            Log.d(TAG, "post failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private String readResponse(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            Log.d(TAG, "response code " + code);
            return null;
        }
        InputStream is = conn.getInputStream();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("utf-8");
        } finally {
            is.close();
        }
    }
}
