/*
 * Builds the error JSON the JS SDK expects, holding the code, message, module and the current time
 * formatted as text.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.commons.util.helper.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsSdkExceptionUtils {
    private static final String TAG = "JsSdkExceptionUtils";

    /**
     * 组织为jsSDk支持的异常错误json信息
     *
     * @param code 错误码
     * @param message 错误信息
     * @param module 错误代码模块
     *
     * @return json  错误信息json
     */
    public static JSONObject setExceptionJson(String code,
                                              String message,
                                              String module) {
        // Any null argument yields null instead of a partly filled object.
        if (code == null) {
            return null;
        }
        if (message == null) {
            return null;
        }
        if (module == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        // The pattern ends in a space, so the stored time string ends in a space too.
        String time = DateUtil.getDateFormatString(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ ");
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
            jsonObject.put("time", time);
            jsonObject.put("module", module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
