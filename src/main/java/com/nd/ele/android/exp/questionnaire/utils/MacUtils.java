/*
 * Builds request signatures from the current user's MAC credentials. For a URL, it asks
 * SecurityDelegate for the MAC content of a GET to that host and path. It then formats the
 * returned JSON fields into a `MAC id="…",nonce="…",mac="…"` string and Base64-encodes it. For a
 * request body, it computes an HMAC-SHA256 keyed with the user's MAC key. Parse or hashing
 * failures are logged and leave an empty string instead of throwing.
 */
package com.nd.ele.android.exp.questionnaire.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.ele.android.exp.common.utils.ExpLog;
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

/**
 * 签名工具类
 */
public class MacUtils {

    public static final String TAG = "MacUtils";

    /**
     * 获取MAC
     *
     * @param url 请求地址
     * @return MAC
     */
    public static String getWebAuth(String url) {
        return getEncoderAuthorization(url);
    }

    /**
     * 获取MAC
     *
     * @param url 请求地址
     * @return MAC
     */
    public static String getWebMac(String url) {
        // Behaves exactly like getWebAuth: both delegate to getEncoderAuthorization, so the two
        // names return the same value for the same URL.
        return getEncoderAuthorization(url);
    }

    private static String getEncoderAuthorization(String url) {
        return Base64Coder.encodeString(MacUtils.getAuthorization(url));
    }

    private static String getAuthorization(String url) {
        String authorization = "";
        // The signature always describes a GET request, whatever the caller later does with the
        // URL.
        int method = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String requestUri = getPath(uri);
        // The result is a JSON string expected to carry access_token, nonce and mac. optString
        // yields "" for any missing key, so a partial response still produces a header, just with
        // empty fields.
        String expectedMac = SecurityDelegate.getInstance().calculateMACContent(method, host, requestUri, false);
        try {
            JSONObject obj = new JSONObject(expectedMac);
            authorization = new StringBuilder()
                    .append("MAC id=\"")
                    .append(obj.optString("access_token"))
                    .append("\",nonce=\"")
                    .append(obj.optString("nonce"))
                    .append("\",mac=\"")
                    .append(obj.optString("mac"))
                    .append("\"").toString();
        } catch (JSONException e) {
            // On a JSON parse failure, authorization stays "" and is returned as is.
            Logger.e(e);
        }
        return authorization;
    }

    private static String getPath(URI uri) {
        String param = uri.getQuery();
        StringBuilder path = new StringBuilder(uri.getPath());
        if (!TextUtils.isEmpty(param)) {
            path.append("?");
            path.append(param);
        }
        return path.toString();
    }


    /**
     * 获取签名
     *
     * @param body body
     * @return 签名
     */
    public static String getUserAnswerMacBody(String body) {
        // The key comes from the currently logged-in user's MAC token at call time.
        String macKey = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        return encryptHMac256(body, macKey);
    }


    /**
     * 使用 HMAC-SHA256 进行摘要
     *
     * @param body   body
     * @param macKey macKey
     * @return 签名
     */
    private static String encryptHMac256(String body, String macKey) {
        String encryptedText = "";
        try {
            SecretKeySpec signingKey = new SecretKeySpec(macKey.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(body.getBytes());
            // Base64.DEFAULT ends the output with a line break, which trim removes.
            encryptedText = Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception ex) {
            // Any failure, such as a missing key or an unavailable algorithm, is logged and leaves
            // the result as "".
            ExpLog.w(TAG, ex.getMessage());
        }
        return encryptedText;
    }
}
