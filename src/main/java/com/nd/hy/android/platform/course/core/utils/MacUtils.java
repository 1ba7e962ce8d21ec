/*
 * Produces request credentials from the current user's account session. getWebMac describes a GET
 * of a course URL to SecurityDelegate, then assembles the returned token, nonce and mac into a MAC
 * Authorization header and Base64-encodes it. getUserAnswerMacBody signs answer content with
 * HMAC-SHA256, keyed by the user's MAC key, and returns the Base64 digest.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.util.Base64;

import com.nd.hy.android.commons.util.code.Base64Coder;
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

    /**
     * 获取web课程MAC
     */
    public static String getWebMac(String url) {
        return getEncoderAuthorization(url);
    }

    /**
     * 对权限进行Base64加密
     */
    private static String getEncoderAuthorization(String courseUrl) {
        return Base64Coder.encodeString(getAuthorization(courseUrl));
    }

    /**
     * 获取MAC加密信息
     */
    private static String getAuthorization(String courseUrl) {
        String access_token;
        // 此处UCMethod|Host|ResourceUri|IsInner四个信息为必填信息
        int ucMethod = UcMethodConverter.convertToUcMethod("GET");

        URI uri = URI.create(courseUrl);
        String host = uri.getAuthority();
        String path = uri.getPath();
        if (uri.getQuery() != null) {
            path += "?" + uri.getQuery();
        }
        String resource = SecurityDelegate.getInstance()
                .calculateMACContent(ucMethod, host, path, false);
        String autharization = "";
        try {
            JSONObject jsonObject = new JSONObject(resource);
            // optString yields an empty string for a missing key instead of failing.
            access_token = jsonObject.optString("access_token");
            String nonce = jsonObject.optString("nonce");
            String mac = jsonObject.optString("mac");
            // 拼接Authorization
            autharization = "MAC id=\"" + access_token + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
        } catch (JSONException e) {
            // If the content is not valid JSON, the header stays empty.
            e.printStackTrace();
        }
        return autharization;
    }

    /**
     * 用户答题HMAC加密
     */
    public static String getUserAnswerMacBody(String content) {
        // Requires a logged-in current user who holds a MAC token.
        return encryptHMac256(content, UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
    }

    /**
     * 加密
     */
    private static String encryptHMac256(String content, String password) {
        String encryptedData = "";
        try {
            // The key bytes and content bytes use the platform default charset.
            SecretKeySpec signingKey = new SecretKeySpec(password.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(signingKey.getAlgorithm());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(content.getBytes());
            // Base64.DEFAULT ends its output with a newline, which trim removes. Any failure above
            // leaves the result empty.
            encryptedData = Base64.encodeToString(rawHmac, Base64.DEFAULT).trim();
        } catch (Exception ex) {
        }
        return encryptedData;
    }
}
