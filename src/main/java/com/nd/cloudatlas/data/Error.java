/*
 * Represents one reported error, a message or stack trace with its type, time, app version and an
 * extra value string, and converts it to and from a flat JSONObject. The static encode helpers
 * turn a caller's message or Throwable into the text stored in msg, and setTime keeps the
 * formatted time in step with the numeric one. Equality and hashing cover type, time, app version,
 * value string and message.
 */
package com.nd.cloudatlas.data;

import android.text.TextUtils;
import android.util.Log;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Error implements JsonAble {

    /**
     * 用户主动调用接口提交的错误信息，
     */
    public static final int TYPE_USER_SUBMIT_MSG = 0;

    /**
     * 同TYPE_USER_SUBMIT_MSG，但是提交的是throwable信息
     */
    public static final int TYPE_USER_SUBMIT_THROWABLE = 1;

    /**
     * 应用崩溃
     */

    public static final int TYPE_APP_CRASH = 2;

    public static final int TYPE_SDK_ERROR = 3;

    private long _id;

    /**
     * One of the TYPE_ constants; JSON without a type key reads back as 0, which is
     * TYPE_USER_SUBMIT_MSG.
     */
    private int type;

    private String msg;

    private long time;

    private String timeFormat;

    private String appVer;

    private String valueMapStr;

    public static final String KEY_TYPE = "type";
    public static final String KEY_MSG = "msg";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_FORMAT = "timeFormat";
    public static final String KEY_APP_VER = "app_ver";
    public static final String KEY_VALUE_MAP_STR = "value";

    public static final int MSG_MAX_LENGTH = 255;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    /**
     * Also regenerates timeFormat, so any setTimeFormat call must come afterwards to take effect.
     */
    public void setTime(long time) {
        this.time = time;
        this.timeFormat = TimeUtil.format(time);
    }



    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getValueMapStr() {
        return valueMapStr;
    }

    public void setValueMapStr(String valueMapStr) {
        this.valueMapStr = valueMapStr;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Renders the stack trace as one string via Log.getStackTraceString; null in gives null out.
     */
    public static String encodeThrowable(Throwable throwable) {
        if (throwable != null) {
            return Log.getStackTraceString(throwable);
        }
        return null;
    }

    /**
     * Passes the message through unchanged, null included.
     */
    public static String encodeMsg(String msg) {
        if (msg != null) {
            return msg;
        }
        return null;
    }

    @Override
    public Error createFromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            type = jsonObject.optInt(KEY_TYPE);
            msg = jsonObject.optString(KEY_MSG, null);
            time = jsonObject.optLong(KEY_TIME);
            timeFormat = jsonObject.optString(KEY_TIME_FORMAT);
            appVer = jsonObject.optString(KEY_APP_VER, null);
            valueMapStr = jsonObject.optString(KEY_VALUE_MAP_STR, null);
            return this;
        }
        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            final JSONObject result = new JSONObject();
            // putOpt drops null strings from the output; type and time are always written.
            result.putOpt(KEY_TYPE, type);
            result.putOpt(KEY_MSG, msg);
            result.putOpt(KEY_TIME, time);
            result.putOpt(KEY_TIME_FORMAT, timeFormat);
            result.putOpt(KEY_APP_VER, appVer);
            result.putOpt(KEY_VALUE_MAP_STR, valueMapStr);
            return result;
        } catch (JSONException e) {
            LogProxy.e("Encode error failed", e);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        // Exact class match, so a subclass instance never equals an Error. timeFormat and _id take
        // no part in the comparison.
        if (other == null || getClass() != other.getClass()) return false;

        Error error = (Error) other;

        if (type != error.type) return false;
        if (time != error.time) return false;
        if (appVer != null ? !appVer.equals(error.appVer) : error.appVer != null)
            return false;
        if (!TextUtils.equals(valueMapStr, error.valueMapStr)) return false;
        return msg != null ? msg.equals(error.msg) : error.msg == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XORing its halves, as Long.hashCode does; e.g.
        // 0x100000001 gives 1 ^ 1 = 0.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (appVer != null ? appVer.hashCode() : 0);
        result = 31 * result + (valueMapStr != null ? valueMapStr.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Error{" +
                "type=" + type +
                ", appVer='" + appVer + '\'' +
                ", timeFormat='" + timeFormat + '\'' +
                ", valueMapStr='" + valueMapStr + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
