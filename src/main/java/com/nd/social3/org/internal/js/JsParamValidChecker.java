/*
 * Validates arguments passed to organization bridge methods and reports the first problem to the
 * JavaScript caller. Each public check tests presence first, so a missing key is reported as "not
 * exist." and only a present one is tested for type, reported as "value illegal!!!". Both messages
 * carry INVALID_ARGUMENT and are built by JsHelper.getErrorMessage. A false result from a check
 * means the caller should stop, since the failure has already been sent unless nativeContext was
 * null.
 */
package com.nd.social3.org.internal.js;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsParamValidChecker {

    /**
     * Returns true only when the key holds an array whose elements are all numbers. An empty array
     * passes; a missing key or a non-array value fails.
     */
    public static boolean checkArrayNumber(INativeContext nativeContext, JSONObject jsonObject, String key) {

        if (hasParam(nativeContext, jsonObject, key)) {
            return false;
        }

        if (!validArrayNumber(jsonObject, key)) {

            nativeContext.fail(JsHelper.getErrorMessage(JsHelper.ErrorCode.INVALID_ARGUMENT
                , key + " value illegal!!!")
            );

            return false;
        }

        return true;
    }

    /**
     * getInt also accepts values that org.json can coerce, such as the string "12", so this checks
     * convertibility rather than the stored type.
     */
    public static boolean checkInteger(INativeContext nativeContext, JSONObject jsonObject, String key) {
        if (hasParam(nativeContext, jsonObject, key)) {
            return false;
        }

        if (!validInteger(jsonObject, key)) {
            nativeContext.fail(JsHelper.getErrorMessage(JsHelper.ErrorCode.INVALID_ARGUMENT
                , key + " value illegal!!!")
            );

            return false;
        }
        return true;
    }

    public static boolean checkLong(INativeContext nativeContext, JSONObject jsonObject, String key) {
        if (hasParam(nativeContext, jsonObject, key)) {
            return false;
        }

        if (!validLong(jsonObject, key)) {
            nativeContext.fail(JsHelper.getErrorMessage(JsHelper.ErrorCode.INVALID_ARGUMENT
                , key + " value illegal!!!")
            );

            return false;
        }
        return true;
    }

    /**
     * Returns true, after reporting it, when the value is missing or an empty string. A null
     * nativeContext makes it return true without any report.
     */
    public static boolean isEmpty(INativeContext nativeContext, JSONObject jsonObject, String key) {

        if (nativeContext == null) {
            return true;
        }

        if (isEmpty(jsonObject, key)) {

            nativeContext.fail(JsHelper.getErrorMessage(JsHelper.ErrorCode.INVALID_ARGUMENT
                , key + " not exist.")
            );

            return true;
        }
        return false;
    }

    /**
     * Despite its name, returns true when the key is missing, after calling fail. It also returns
     * true when nativeContext is null, in which case nothing is reported. False means the key is
     * present.
     */
    public static boolean hasParam(INativeContext nativeContext, JSONObject jsonObject, String key) {

        if (nativeContext == null) {
            return true;
        }

        if (!hasParam(jsonObject, key)) {

            nativeContext.fail(JsHelper.getErrorMessage(JsHelper.ErrorCode.INVALID_ARGUMENT
                , key + " not exist.")
            );

            return true;
        }
        return false;
    }

    private static boolean validLong(JSONObject jsonObject, String key) {
        try {
            jsonObject.getLong(key);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    private static boolean validArrayNumber(JSONObject jsonObject, String key) {
        JSONArray uids;
        try {
            uids = jsonObject.getJSONArray(key);
            if (uids != null) {
                for (int i = 0; i < uids.length(); i++) {

                    boolean isNum = uids.get(i) instanceof Number;
                    if (!isNum) {
                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            return false;
        }

        return true;
    }


    private static boolean validInteger(JSONObject jsonObject, String key) throws NumberFormatException {
        try {
            jsonObject.getInt(key);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    private static boolean hasParam(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.has(key);
    }

    /**
     * Only strings can be empty here: {"name":""} counts as empty, while {"ids":[]} and 0 do not.
     * A value parsed from JSON null is JSONObject.NULL, which is neither null nor a String, so it
     * counts as present.
     */
    private static boolean isEmpty(JSONObject jsonObject, String key) {

        if (jsonObject == null) {
            return true;
        }

        if (hasParam(jsonObject, key)) {
            Object obj = jsonObject.opt(key);
            if (obj == null) {
                return true;
            }
            if (obj instanceof String) {
                return ((String) obj).isEmpty();
            }

        } else {
            return true;
        }
        return false;
    }

}
