package com.nd.android.socialshare.sdk.net.sdk;

import android.text.TextUtils;

import com.nd.android.socialshare.sdk.common.SocializeConstants;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeRequest;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 社会化分享服务的客户端：把请求的参数以表单 POST 到 服务地址 + 路径，由返回的 JSON 生成响应。
 * 必须在后台线程调用。
 */
public class SocializeClient {

    private static final String TAG = "SocializeClient";

    /**
     * @return 响应；没有服务地址、请求失败或返回的不是 JSON 时为 null
     */
    public SocializeReseponse execute(SocializeRequest request) {
        String baseUrl = SocializeConstants.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.w(TAG, "no socialize service url");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(baseUrl + request.getPath()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            return request.createResponse(new JSONObject(buf.toString("UTF-8")));
        } catch (Exception e) {
            Logger.e(TAG, "request " + request.getPath() + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
