/*
 * Builds a Base64-encoded MAC authorization value for a GET request to a URL. The security SDK
 * returns JSON computed from the method, host and path. Its access_token, nonce and mac fields are
 * then formatted into a MAC id, nonce, mac string before encoding.
 */
package com.nd.ele.android.barrier.data.utils;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class MacUtils {

    public static String getEncoderAuthorization(String url) {
        String source = getAuthorization(url);
        return Base64Coder.encodeString(source);

    }

    private static String getAuthorization(String url) {

        String macContent = "";
        int method = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(url);

        String host = uri.getAuthority();
        String requestPath = uri.getPath();
        if (uri.getQuery() != null) {
            requestPath = requestPath + "?" + uri.getQuery();
        }
        macContent = SecurityDelegate.getInstance().calculateMACContent(method, host, requestPath, false);

        String mack = "";
        String nonce = "";
        String access_token = "";
        // 从 Json 中解析出参数
        JSONObject json = null;
        // Missing fields become empty strings through optString. Only unparsable JSON replaces the
        // whole result with the empty string.
        try {
            json = new JSONObject(macContent);
            access_token = json.optString("access_token");
            mack = json.optString("mac");
            nonce = json.optString("nonce");
            macContent = "MAC id=\"" + access_token + "\",nonce=\""
                    + nonce + "\"," + "mac=\"" + mack + "\"";
        } catch (JSONException e) {
            macContent = "";
            e.printStackTrace();
        }
        return macContent;
    }
}
