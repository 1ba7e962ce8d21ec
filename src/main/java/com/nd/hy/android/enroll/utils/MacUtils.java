/*
 * Builds authorization values for the current user. One is a MAC header computed by the security
 * delegate for a GET on a URI, then encoded with Base64Coder. The other is an HMAC-SHA256
 * signature of a URL path, keyed with the current user's MAC key. getWebAuth and getWebMac return
 * the same encoded header. A JSON parse failure leaves the header text empty before encoding, and
 * an HMAC failure returns an empty string.
 */
package com.nd.hy.android.enroll.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.log.Logger;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class MacUtils {

    public static final String TAG = "MacUtils";

    public static String getWebAuth(String uriStr) {
        return getEncoderAuthorization(uriStr);
    }

    public static String getWebMac(String uriStr) {
        return getEncoderAuthorization(uriStr);
    }

    private static String getEncoderAuthorization(String uriStr) {
        return Base64Coder.encodeString(getAuthorization(uriStr));
    }

    private static String getAuthorization(String uriStr) {
        int ucMehtod = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(uriStr);
        String domain = uri.getAuthority();
        String partPath = getPath(uri);
        // gen mac
        String mac = SecurityDelegate.getInstance().calculateMACContent(ucMehtod,
                domain, partPath, false);
        String authValue = "";
        try {
            JSONObject macJsonObject = new JSONObject(mac);
            StringBuilder builder = new StringBuilder();
            builder.append("MAC id=").append("\"").append(macJsonObject.optString("access_token"))
                    .append("\",").append("nonce=").append("\"")
                    .append(macJsonObject.optString("nonce")).append("\",").append("mac=")
                    .append("\"").append(macJsonObject.optString("mac")).append("\"");
            authValue = builder.toString();
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authValue;
    }

    /**
     * Appends "?" and the query only when the query is non-empty. Any fragment is left out.
     */
    private static String getPath(URI uri) {
        String queryStr = uri.getQuery();
        StringBuilder builder = new StringBuilder(uri.getPath());
        if (!TextUtils.isEmpty(queryStr)) {
            builder.append("?").append(queryStr);
        }
        return builder.toString();
    }

    /**
     * 用户问卷调查MAC验证
     */
    public static String getUserAnswerMacBody(String urlWithoutHost) {
        // Requires a current user with a MAC token, since that chain is read without checks.
        return encryptHMac256(urlWithoutHost, UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
    }

    /**
     * Text and key are turned into bytes with the platform default charset. The Base64 output is
     * trimmed because Base64.DEFAULT ends with a line break. Any exception is logged and yields an
     * empty string.
     */
    private static String encryptHMac256(String encryptText, String key) {
        try {
            String result = null;
            SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            // 建立一个消息摘要算法的实例
            Mac mac = Mac.getInstance(sk.getAlgorithm());
            mac.init(sk);
            byte[] hmacBytes = mac.doFinal(encryptText.getBytes());
            result = (Base64.encodeToString(hmacBytes, Base64.DEFAULT)).trim();
            return result;
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
            return "";
        }
    }
}
