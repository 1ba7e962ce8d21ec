/*
 * Holds the fields of a server error body parsed from JSON. toObject keeps the raw text and copies
 * the keys code, message, request_id, host_id, server_time, detail and cause into string fields.
 * Every other key goes into an extra-info map that is created on first use. Text that is not a
 * JSON object is only logged, and the fields keep their empty defaults. Code, message, id, host
 * and server time have private setters, so outside code sets them only through the constructors or
 * toObject.
 */
package com.nd.smartcan.core.restful;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraErrorInfo {

    private static final String TAG = "ExtraErrorInfo";

    private String mCode;
    private String mMessage;
    private String mID;
    private String mHost;
    private String mServerTime;
    private String mDetail;
    private String mCause;

    /**
     * Raw response text, which toObject sets even when parsing fails.
     */
    private String mJson = "";
    /**
     * Maf409ErrorHandlerInterceptor compares the parsed code with this value to decide whether to
     * report the error.
     */
    public static final String ERROR_CLIENT_NOT_MATCH = "MAF/CLIENT_NOT_MATCH";
    /**
     * Stays null until an unknown key is added.
     */
    private Map<String, Object> mExInfo;

    public ExtraErrorInfo() {
        mCode = "";
        mMessage = "";
        mID = "";
        mHost = "";
        mServerTime = "";
        mDetail = "";
        mCause = "";
        mJson = "";
    }
    
    public String getJson() {
        return mJson;
    }

    public void setJson(String json) {
        mJson = json;
    }
    
    /**
     * Short form where detail becomes the empty string but cause becomes null, unlike the
     * no-argument constructor, which uses empty strings for both.
     */
    public ExtraErrorInfo(String code, String message, String id, String host, String serverTime, Map<String, Object> exInfo) {
        this(code, message, id, host, serverTime, "", null, exInfo);
    }

    /**
     * Values are stored as given, including null, and mJson keeps its empty default.
     */
    public ExtraErrorInfo(String code, String message, String id, String host, String serverTime,
                          String detail, String cause, Map<String, Object> exInfo) {
        mCode = code;
        mMessage = message;
        mID = id;
        mHost = host;
        mServerTime = serverTime;
        mExInfo = exInfo;
        mDetail = detail;
        mCause = cause;
    }

    @SuppressWarnings("unchecked")
    public static ExtraErrorInfo toObject(String json) {
        // Starts from empty-string fields, so keys missing from the JSON read as "" rather than
        // null.
        ExtraErrorInfo errorInfo = new ExtraErrorInfo();
        errorInfo.setJson(json);
        try {
            JSONObject jobj = new JSONObject(json);
            // Key order follows the object's iterator and does not matter, since each known key
            // sets its own field.
            Iterator<String> keysItr = jobj.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                if (key.equals("code")) {
                    errorInfo.setCode(jobj.getString(key));
                }
                else if (key.equals("message")) {
                    errorInfo.setMessage(jobj.getString(key));
                }
                else if (key.equals("request_id")) {
                    errorInfo.setID(jobj.getString(key));
                }
                else if (key.equals("host_id")) {
                    errorInfo.setHost(jobj.getString(key));
                }
                else if (key.equals("server_time")) {
                    errorInfo.setServerTime(jobj.getString(key));
                }
                else if (key.equals("detail")) {
                    errorInfo.setDetail(jobj.getString(key));
                }
                else if (key.equals("cause")) {
                    errorInfo.setCause(jobj.getString(key));
                }
                else {
                    // Unknown keys keep their raw parsed value, such as a nested JSONObject or a
                    // number.
                    errorInfo.addExInfo(key, jobj.get(key));
                }
            }
        } catch (JSONException ex) {
            // Non-JSON bodies are only logged, and the caller still gets an object whose getJson
            // returns the text.
            Logger.w(TAG, "服务端返回错误信息非JSON格式:" + json);
        }
        return errorInfo;
    }

    private void setID(String id) {
        mID = id;
    }

    public final String getID() {
        return mID;
    }

    private void setCode(String code) {
        mCode = code;
    }

    public final String getCode() {
        return mCode;
    }

    private void setMessage(String message) {
        mMessage = message;
    }

    public final String getMessage() {
        return mMessage;
    }

    private void setHost(String host) {
        mHost = host;
    }

    public final String getHost() {
        return mHost;
    }

    private void setServerTime(String serverTime) {
        mServerTime = serverTime;
    }

    public final String getServerTime() {
        return mServerTime;
    }

    private void addExInfo(String key, Object o) {
        if (mExInfo == null) {
            mExInfo = new HashMap<String, Object>();
        }
        mExInfo.put(key, o);
    }

    /**
     * Returns null both when no extra keys were parsed and when this key is absent.
     */
    public final Object getExInfo(String key) {
        if (mExInfo == null) {
            return null;
        }
        return mExInfo.get(key);
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        this.mDetail = detail;
    }

    public String getCause() {
        return mCause;
    }

    public void setCause(String cause) {
        this.mCause = cause;
    }
}
