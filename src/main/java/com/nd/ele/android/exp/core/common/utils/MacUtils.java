/*
 * Produces signatures for requests and answer payloads. getWebMac builds a URL query fragment
 * holding a Base64-encoded MAC Authorization header, computed by SecurityDelegate from a GET
 * request's host, path and query. getUserAnswerMacBody computes an HMAC-SHA256 of a body, keyed
 * with the current user's MAC key. JSON parsing and HMAC failures are caught rather than thrown.
 */
package com.nd.ele.android.exp.core.common.utils;

import android.util.Base64;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.android.uc.client.util.UcMethodConverter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MacUtils
 */

public class MacUtils {
    public static final String TAG = "MacUtils";

    /**
     * mac 验证
     *
     * @param url
     * @return
     */
    public static String getWebMac(String url) {
        String key = "?__mac=";
        return getEncoderAuthorization(key, url);
    }

    /**
     * mac 验证
     *
     * @param key 前面的key
     * @param url 请求的地址
     * @return
     */
    public static String getEncoderAuthorization(String key, String url) {
        String authorization = getAuthorization(url);
        String authorEncoded = Base64Coder.encodeString(authorization);
        return key + authorEncoded;
    }

    /**
     * mac验证 获取授权验证
     *
     * @param url 请求的地址
     * @return
     */
    private static String getAuthorization(String url) {
        String authorization = "";
        int method = UcMethodConverter.convertToUcMethod("GET");

        URI uri = URI.create(url);

        String host = uri.getAuthority();


        //截取path
        String path = uri.getPath();
        if (uri.getQuery() != null) {
            path = path + "?" + uri.getQuery();
        }

        String authJson = SecurityDelegate.getInstance().calculateMACContent(method, host, path, false);

        try {
            JSONObject jsonObj = new JSONObject(authJson);
            // Missing JSON fields become empty strings via optString; a parse failure leaves the
            // authorization empty.
            authorization = "MAC id=" + "\"" + jsonObj.optString("access_token") + "\"" + "," + "nonce=" + "\""
                    + jsonObj.optString("nonce") + "\"" + "," + "mac=" + "\"" + jsonObj.optString("mac") + "\"";
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return authorization;
    }


    /**
     * 答案加密的Mac值
     *
     * @param body 要加密的Body
     * @return 加密后的mac
     */
    public static String getUserAnswerMacBody(String body) {
        // A null current user or MAC token surfaces as a NullPointerException, which is caught
        // here and turned into an empty string.
        try {
            return encryptHMac256(body, UCManager.getInstance().getCurrentUser().getMacToken().getMacKey());
        } catch (NullPointerException e) {
            return "";
        }

    }

    private static String encryptHMac256(String data, String password) {
        Mac sha256Hmac;
        String ret = "";
        try {
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "HmacSHA256");
            sha256Hmac = Mac.getInstance(key.getAlgorithm());
            sha256Hmac.init(key);
            // Base64.DEFAULT adds a trailing line break, which trim removes. Any failure is logged
            // and yields an empty string.
            ret = Base64.encodeToString(sha256Hmac.doFinal(data.getBytes()), Base64.DEFAULT).trim();
        } catch (Exception e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return ret;
    }
}
