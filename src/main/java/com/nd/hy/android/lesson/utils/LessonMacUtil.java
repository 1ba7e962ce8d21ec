/*
 * Produces MAC credentials for the signed-in user. For a web URL it asks SecurityDelegate to
 * compute MAC fields for a GET of that URL's authority and path plus query, joins them into a MAC
 * id, nonce, mac header string and Base64-encodes it. getWebAuth and getWebMac both take this
 * path. Separately, an answer body is signed with HMAC-SHA256 under the current user's MAC key.
 */
package com.nd.hy.android.lesson.utils;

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

public class LessonMacUtil {
    public static final String TAG = "LessonMacUtil";

    /**
     * 获取 mac 认证
     *
     * @param webUrl 访问 webview的url
     * @return
     */
    public static String getWebAuth(String webUrl) {
        return getEncoderAuthorization(webUrl);
    }

    /**
     * 获取 课件 mac 认证
     *
     * @param webUrl 访问 webview的url
     * @return
     */

    public static String getWebMac(String webUrl) {
        return getEncoderAuthorization(webUrl);
    }

    /**
     * 获取编码的 mac 认证，按 base64 编码
     *
     * @param webUrl 访问 webview的url
     * @return
     */
    private static String getEncoderAuthorization(String webUrl) {
        String authorization = getAuthorization(webUrl);
        return Base64Coder.encodeString(authorization);
    }

    /**
     * 获取 mac 认证原始字符串
     *
     * @param webUrl 访问 webview的url
     * @return
     */
    private static String getAuthorization(String webUrl) {
        String authorization = "";
        int method = UcMethodConverter.convertToUcMethod("GET");
        URI uri = URI.create(webUrl);
        String host = uri.getAuthority();
        String path = getPath(uri);
        boolean debug = false;
        // A null result means no MAC could be computed, so an empty authorization is returned,
        // which the caller still passes to the encoder.
        String str = SecurityDelegate.getInstance().calculateMACContent(method, host, path, debug);
        if (null == str) {
            return authorization;
        }
        try {
            JSONObject json = new JSONObject(str);
            // optString turns missing keys into empty values, so a partial response still gives a
            // header string.
            authorization = "MAC id=\"" + json.optString("access_token") + "\","
                    + "nonce=\"" + json.optString("nonce") + "\","
                    + "mac=\"" + json.optString("mac") + "\"";
        } catch (JSONException e) {
            Logger.e(e);
        }
        return authorization;
    }

    /**
     * 从 URI 中获取请求路径
     *
     * @param uri 代码和解析 URL
     * @return 返回请求路径
     */
    private static String getPath(URI uri) {
        // getPath and getQuery return decoded text, so a %20 in the URL is signed as a space.
        // Because of the isEmpty check, a URL ending in a bare ? signs only the path.
        String queryStr = uri.getQuery();
        StringBuilder requestUri = new StringBuilder(uri.getPath());
        if (!TextUtils.isEmpty(queryStr)) {
            requestUri.append("?");
            requestUri.append(queryStr);
        }
        return requestUri.toString();
    }

    /**
     * mac body
     *
     * @param answerBody
     * @return
     */
    public static String getUserAnswerMacBody(String answerBody) {
        String macKey = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        return encryptHMac256(answerBody, macKey);
    }

    private static String encryptHMac256(String value, String key) {
        String encryptValue = "";
        try {
            SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(sk.getAlgorithm());
            mac.init(sk);
            byte[] result = mac.doFinal(value.getBytes());
            // key.getBytes uses the platform default charset. Base64.DEFAULT ends the output with
            // a line break, which trim removes. Any exception in this block, including a null or
            // empty key, leaves the empty string.
            encryptValue = Base64.encodeToString(result, Base64.DEFAULT).trim();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return encryptValue;
    }
}
