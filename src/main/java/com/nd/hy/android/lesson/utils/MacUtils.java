/*
 * Builds a Base64-encoded MAC authorization value for a GET of a web URL. SecurityDelegate
 * computes the fields for the URL's authority and path plus query, and they are joined into a MAC
 * id, nonce, mac string.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class MacUtils {

    /**
     * 获取编码的 mac 认证
     *
     * @param webUrl 访问 webview的url
     * @return
     */
    public static String getEncoderAuthorization(String webUrl) {
        String authorization = getAuthorization(webUrl);
        return Base64Coder.encodeString(authorization);
    }

    /**
     * 获取 mac 认证
     *
     * @param webUrl 访问 webview的url
     * @return
     */
    private static String getAuthorization(String webUrl) {
        String authorization = "";
        int method = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(webUrl);
        String host = uri.getAuthority();
        String path = uri.getPath();
        String requestUri = (null == uri.getQuery()) ? path : (path + "?" + uri.getQuery());
        boolean debug = false;
        String str = SecurityDelegate.getInstance().calculateMACContent(method, host, requestUri, debug);
        if (null == str) return authorization;
        try {
            JSONObject json = new JSONObject(str);
            authorization = "MAC id=\"" + json.optString("access_token") + "\","
                    + "nonce=\"" + json.optString("nonce") + "\","
                    + "mac=\"" + json.optString("mac") + "\"";
        } catch (JSONException e) {
            // A bad JSON response is printed, and the empty authorization is encoded instead.
            e.printStackTrace();
        }
        return authorization;
    }

}
