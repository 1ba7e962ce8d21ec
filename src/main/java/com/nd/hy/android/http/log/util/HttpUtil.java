/*
 * Helpers that check request bodies and pull an error code and message out of a JSON response
 * body.
 */
package com.nd.hy.android.http.log.util;

import android.text.TextUtils;

import com.nd.hy.android.http.log.handler.UcClientHanderImal;
import com.nd.hy.android.http.log.modle.Error;

import okhttp3.internal.http.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Request;

public class HttpUtil {

    public static boolean isNeedBodyMethod(Request request) {
        // Uses OkHttp's method table, under which POST, PUT and PATCH need a body and GET does
        // not.
        return HttpMethod.requiresRequestBody(request.getMethod());
    }

    public static boolean isEmptyBody(Request request) {
        return request.getBody() == null;
    }

    public static Error getResponseCode(String content) {
        return getResponseCode(content, false);
    }

    /**
     * transCode selects the capitalized Code and Message keys used by APS replies. Empty content
     * or invalid JSON gives an Error with an empty code and message.
     */
    public static Error getResponseCode(String content, boolean transCode) {
        String code = "";
        String message = "";

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                code = json.optString(transCode ? "Code" : "code");
                message = json.optString(transCode ? "Message" : "message");
                if (transCode) {
                    // For example, {"Code":"0"} gives SUCCESS. A Message containing
                    // UC/NONCE_INVALID gives that code, and a message with no known code gives an
                    // empty code.
                    code = "0".equals(code) ? "SUCCESS" : transformMessgae(message);
                }

            } catch (JSONException ignored) {
            }
        }

        return new Error(code, message);
    }

    private static String transformMessgae(String message) {
        String temp = "";

        // Checks run in a fixed order and the first match wins, so a message naming both a
        // timestamp and a token error resolves to the timestamp code.
        if (message == null || message.isEmpty()) return temp;

        if (message.contains(UcClientHanderImal.AUTH_INVALID_TIMESTAMP)) {
            temp = UcClientHanderImal.AUTH_INVALID_TIMESTAMP;

        } else if (message.contains(UcClientHanderImal.AUTH_INVALID_TOKEN)) {
            temp = UcClientHanderImal.AUTH_INVALID_TOKEN;

        } else if (message.contains(UcClientHanderImal.AUTH_TOKEN_EXPIRED)) {
            temp = UcClientHanderImal.AUTH_TOKEN_EXPIRED;

        } else if (message.contains(UcClientHanderImal.NONCE_INVALID)) {
            temp = UcClientHanderImal.NONCE_INVALID;

        } else if (message.contains(UcClientHanderImal.ELE_PROJECT_NOT_AVAILABLE)) {
            temp = UcClientHanderImal.ELE_PROJECT_NOT_AVAILABLE;
        }

        return temp;
    }
}
