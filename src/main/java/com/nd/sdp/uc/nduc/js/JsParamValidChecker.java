/*
 * Validates the arguments of JS bridge calls. When an argument is bad, each public check also
 * calls fail on the native context, using the argument-error code and a message that names the
 * key. A caller therefore only has to return when a check says so. The type checks first run the
 * presence check and then a private validator that reads the value with org.json.
 */
package com.nd.sdp.uc.nduc.js;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsParamValidChecker {

    /**
     * 检查数组中是否都是数字
     *
     */
    public static boolean checkArrayNumber(INativeContext context, JSONObject params, String key) {
        // hasParam returns true when the key is absent or the context is null, which here means
        // failure; fail has already been called only in the absent-key case.
        if (hasParam(context, params, key)) {
            return false;
        }
        if (!validArrayNumber(params, key)) {
            context.fail(JsHelper
                    .getErrorMessage(JsHelper.ERROR_CODE_PARAM_ERROR, key + " value illegal!!!"));
            return false;
        }
        return true;
    }

    /**
     * 检查是否是int类型
     *
     * @param key 需要验证的key
     * @return 是否是int类型
     */
    public static boolean checkInteger(INativeContext context, JSONObject params, String key) {
        if (hasParam(context, params, key)) {
            return false;
        }
        // getInt also accepts values that org.json can coerce to an int, so a numeric string such
        // as "12" passes as well.
        if (!validInteger(params, key)) {
            context.fail(JsHelper
                    .getErrorMessage(JsHelper.ERROR_CODE_PARAM_ERROR, key + " value illegal!!!"));
            return false;
        }
        return true;
    }

    /**
     * 检查是否是long类型
     *
     * @param key 需要验证的key
     * @return 是否是long类型
     */
    public static boolean checkLong(INativeContext context, JSONObject params, String key) {
        if (hasParam(context, params, key)) {
            return false;
        }
        if (!validLong(params, key)) {
            context.fail(JsHelper
                    .getErrorMessage(JsHelper.ERROR_CODE_PARAM_ERROR, key + " value illegal!!!"));
            return false;
        }
        return true;
    }

    /**
     * 检查参数是否为空
     *
     * @param context native上下文
     * @param params  参数
     * @param key     参数key
     * @return 是否为空
     */
    public static boolean isEmpty(INativeContext context, JSONObject params, String key) {
        // With no context there is nowhere to report, so the value is treated as empty without
        // calling fail.
        if (context == null) {
            return true;
        }
        if (isEmpty(params, key)) {
            context.fail(JsHelper.getErrorMessage(JsHelper.ERROR_CODE_PARAM_ERROR, key + " not exist."));
            return true;
        }
        return false;
    }

    /**
     * 参数里面是否缺少该字段
     *
     * @param context native上下文
     * @param params  参数
     * @param key     参数key
     * @return 缺少该字段或context为空时返回true
     */
    public static boolean hasParam(INativeContext context, JSONObject params, String key) {
        if (context == null) {
            return true;
        }
        // A true result here means "missing", the reverse of the private hasParam overload it
        // calls.
        if (!hasParam(params, key)) {
            context.fail(JsHelper.getErrorMessage(JsHelper.ERROR_CODE_PARAM_ERROR, key + " not exist."));
            return true;
        }
        return false;
    }

    private static boolean validLong(JSONObject params, String key) {
        try {
            params.getLong(key);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * An empty array passes. A missing key or a non-array value makes getJSONArray throw and fails
     * the check. Otherwise a single non-Number element, e.g. [1, "2"], fails it.
     */
    private static boolean validArrayNumber(JSONObject params, String key) {
        try {
            final JSONArray jsonArray = params.getJSONArray(key);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    final Object temp = jsonArray.get(i);
                    if (!(temp instanceof Number)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    private static boolean validInteger(JSONObject params, String key) throws NumberFormatException {
        try {
            params.getInt(key);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static boolean hasParam(JSONObject params, String key) {
        if (params == null) {
            return false;
        }
        return params.has(key);
    }

    /**
     * A value counts as empty when params is null, the key is absent, the stored value is null, or
     * it is a zero-length string. Any other value, including 0 or an empty array, is non-empty.
     */
    private static boolean isEmpty(JSONObject params, String key) {
        if (params == null) {
            return true;
        }
        if (hasParam(params, key)) {
            Object obj = params.opt(key);
            if (obj == null) {
                return true;
            } else if (obj instanceof String) {
                return ((String) obj).isEmpty();
            }
            return false;
        }
        return true;
    }
}
