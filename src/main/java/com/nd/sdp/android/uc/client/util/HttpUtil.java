/*
 * Small HTTP helpers that decide whether a method carries a body, check for a missing body, and
 * read "code" and "message" from a JSON error response.
 */
package com.nd.sdp.android.uc.client.util;

import android.text.TextUtils;

import com.nd.sdp.android.uc.client.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Request;

public class HttpUtil {
    /**
     * 是否是需要消息体的HTTP方法
     *
     * @param request
     *           请求
     * @return 是否是需要消息体的HTTP方法
     */
    public static boolean isNeedBodyMethod(Request request) {
        return requiresRequestBody(request.getMethod());
    }

    /**
     * Only a null body counts as empty, and a zero-length body does not.
     */
    public static boolean isEmptyBody(Request request) {
        return request.getBody() == null;
    }

    /**
     * 是否需要消息体
     *
     * @param method
     *           HTTP协议方法名
     * @return 是否需要消息体
     */
    static boolean requiresRequestBody(String method) {
        // Matching is case-sensitive, so "post" returns false, and a null method throws
        // NullPointerException.
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH");
    }

    public static com.nd.sdp.android.uc.client.model.Error getResponseCode(String responseBody) {

        String code = "";
        String message = "";

        // Null, empty or unparsable bodies give an Error with both fields set to "", and optString
        // turns a missing key into "".
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                JSONObject bodyJ = new JSONObject(responseBody);
                code = bodyJ.optString("code");
                message = bodyJ.optString("message");

            } catch (JSONException e) {
                Logger.e(e);
            }
        }

        return new com.nd.sdp.android.uc.client.model.Error(code, message);

    }
}
