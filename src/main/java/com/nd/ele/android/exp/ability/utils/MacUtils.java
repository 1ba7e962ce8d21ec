/*
 * Signs outgoing requests with the logged-in user's MAC credentials. For a URL, the authority and
 * the path with its query go to SecurityDelegate, whose JSON reply becomes a MAC header that is
 * then Base64-encoded. For a request body, an HMAC-SHA256 is computed with the current user's MAC
 * key.
 */
package com.nd.ele.android.exp.ability.utils;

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
 * 类说明:MAC_KEY内容请求
 */

public class MacUtils {

    public static final String TAG = "MacUtils";

    /**
     * 加密Web
     */
    public static String getWebAuth(String url) {
        // Gives the same result as getWebMac, since both delegate to getEncoderAuthorization.
        return getEncoderAuthorization(url);
    }

    public static String getWebMac(String url) {
        return getEncoderAuthorization(url);
    }

    private static String getEncoderAuthorization(String url) {
        return Base64Coder.encodeString(getAuthorization(url));
    }

    private static String getAuthorization(String url) {
        // Every URL is signed as a GET, whatever method the request later uses.
        int method = UcMethodConverter.convertToUcMethod("GET");
        // URI.create throws IllegalArgumentException for a malformed URL, and nothing here catches
        // it.
        URI uri = URI.create(url);
        String host = uri.getAuthority();
        String uri1 = getPath(uri);
        String content = SecurityDelegate.getInstance().calculateMACContent(method, host, uri1, false);

        String authorization = "";
        try {
            JSONObject contentObj = new JSONObject(content);
            String token = contentObj.optString("access_token");
            String nonce = contentObj.optString("nonce");
            String mac = contentObj.optString("mac");
            // Example: token t, nonce n and mac m give MAC id="t",nonce="n",mac="m". A missing key
            // becomes an empty value through optString.
            authorization = "MAC id=\"" + token + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authorization;
    }

    private static String getPath(URI uri) {
        String query = uri.getQuery();
        StringBuilder uriBuilder = new StringBuilder(uri.getPath());
        // Example: path /a/b with query x=1 yields /a/b?x=1; with no query the result is just
        // /a/b.
        if (!TextUtils.isEmpty(query)) {
            uriBuilder.append("?").append(query);
        }
        return uriBuilder.toString();
    }

    /**
     * 获取用户流程做题时，请求接口的Mac Body 签名
     *
     * @param body 请求体内容
     * @return String Mac 签名后内容
     */
    public static String getUserAnswerMacBody(String body) {
        String authorization = MacUtils.encryptHMac256(body
                , UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());

        return authorization;
    }

    /**
     * HMACSHA256加密
     *
     * @param message 源数据
     * @param secret  secret
     * @return MAC BODY
     */
    private static String encryptHMac256(String message, String secret) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes());
            // A 32-byte digest encodes to 44 characters, under the 76-character line wrap of
            // Base64.DEFAULT, so trim only strips the trailing newline.
            return Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, is logged, and an empty string is
            // returned.
            ExpLog.w(TAG, e.getMessage());
        }
        return "";
    }
}
