/*
 * Helpers shared by the JS bridge classes. They turn a JSON argument into a list of uids and
 * serialize SDK results into JSON text, falling back to "{}" or "[]" instead of throwing. They
 * also build {"code", "message"} error objects, which callers pass to the native context's fail.
 */
package com.nd.sdp.uc.nduc.js;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsHelper {
    /**
     * Public so the validator can tag its own messages with the same argument-error code that
     * getParamErrorMessage uses.
     */
    public static final String ERROR_CODE_PARAM_ERROR = "UCSDK/REQUIRE_ARGUMENT";
    private static final String ERROR_CODE_NOT_LOGIN = "UCSDK/NOT_LOGIN";
    private static final String ERROR_CODE_SDK_INTERVAL_ERROR= "UCSDK/SDK_INTERVAL_ERROR";

    /**
     * 从json中解析出uid列表
     * @param param json数据
     * @param key 要解析的key值
     * @return Long类型的uid列表
     */
    public static List<Long> parseUids(JSONObject param, String key) {
        List<Long> list = new ArrayList<>();
        try {
            // getJSONArray throws when the key is missing or the value is not an array; the catch
            // below then returns the empty list, so callers never get null.
            final JSONArray jsonArray = param.getJSONArray(key);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optLong yields 0 for an entry it cannot read as a number, so [7, "x"]
                    // becomes [7, 0]; getUserInfosByUids screens the entries with checkArrayNumber
                    // before calling this.
                    list.add(jsonArray.optLong(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将object转为json字符串
     *
     * @param object object
     * @return json字符串
     */
    public static String obj2json(Object object) {
        if (object != null) {
            try {
                return JsonUtils.obj2json(object);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached for a null argument or a failed serialization, so the caller always has a JSON
        // object string to pass on.
        return "{}";
    }

    /**
     * 将object转为list json字符串
     *
     * @param list list
     * @param <T>  泛型
     * @return json字符串
     */
    public static <T> String obj2json(List<T> list) {
        // A null or empty list skips serialization and yields "[]".
        if (!CollectionUtils.isEmpty(list)) {
            try {
                return JsonUtils.list2jsonStr(list);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "[]";
    }

    /**
     * 获取错误返回参数
     *
     * @param errorCode errorCode
     * @param message   错误消息
     * @return JSONObject
     */
    public static JSONObject getErrorMessage(String errorCode, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", errorCode);
            result.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getNotLoginErrorMessage() {
        return getErrorMessage(ERROR_CODE_NOT_LOGIN, "user not login!");
    }

    public static JSONObject getParamErrorMessage() {
        return getErrorMessage(ERROR_CODE_PARAM_ERROR, "param error!");
    }

    public static JSONObject getSdkIntervalErrorMessage() {
        return getErrorMessage(ERROR_CODE_SDK_INTERVAL_ERROR, "sdk interval error!");
    }
}
