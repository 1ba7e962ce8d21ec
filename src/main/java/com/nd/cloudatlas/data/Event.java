/*
 * Represents one tracked event (an event id, a value string, the time, the user and the app
 * version) and converts it to and from a flat JSONObject keyed by the KEY_ constants. setTime
 * derives timeFormat from the numeric time, and equality and hashing use every field except
 * timeFormat and the row id _id.
 */
package com.nd.cloudatlas.data;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements JsonAble {

    /**
     * Row id, separate from the event id held in id; not part of the JSON form or of equals.
     */
    private long _id;

    private String id;

    private String valueMapStr;

    private long time;

    private String timeFormat;

    private String userId;

    private String appVer;

    public static final String KEY_ID = "id";
    public static final String KEY_VALUE_MAP_STR = "value";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_FORMAT = "timeFormat";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_APP_VER = "app_ver";
    public static final String KEY_EVENT_LABEL = "ca_label";
    public static final String KEY_EVENT_INT_VALUE = "ca_int_value";
    public static final String KEY_EVENT_COMPONENT_ID = "ca_component_id";


    public static final String KEY_SESSION_ID = "session_id";


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValueMapStr() {
        return valueMapStr;
    }

    public void setValueMapStr(String valueMapStr) {
        this.valueMapStr = valueMapStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Keeps timeFormat matching time; a later setTimeFormat replaces the derived text.
        this.time = time;
        this.timeFormat = TimeUtil.format(this.time);
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public Event createFromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optString(KEY_ID, null);
            valueMapStr = jsonObject.optString(KEY_VALUE_MAP_STR, null);
            time = jsonObject.optLong(KEY_TIME);
            timeFormat = jsonObject.optString(KEY_TIME_FORMAT, null);
            userId = jsonObject.optString(KEY_USER_ID, null);
            appVer = jsonObject.optString(KEY_APP_VER, null);
            return this;
        }
        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            final JSONObject result = new JSONObject();
            // putOpt leaves out null fields, which the read path turns back into null, so the
            // string fields survive a round trip through this object's own output; time is always
            // present.
            result.putOpt(KEY_ID, id);
            result.putOpt(KEY_VALUE_MAP_STR, valueMapStr);
            result.putOpt(KEY_TIME, time);
            result.putOpt(KEY_TIME_FORMAT, timeFormat);
            result.putOpt(KEY_USER_ID, userId);
            result.putOpt(KEY_APP_VER, appVer);
            return result;
        } catch (JSONException e) {
            // Failure is logged and reported as null.
            LogProxy.e("Encode event failed", e);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Exact class match; fields are then compared null-safely, with two nulls counting as
        // equal.
        if (other == null || getClass() != other.getClass()) return false;
        Event event = (Event) other;

        if (time != event.time) return false;
        if (id != null ? !id.equals(event.id) : event.id != null) return false;
        if (valueMapStr != null ? !valueMapStr.equals(event.valueMapStr) : event.valueMapStr != null)
            return false;
        if (appVer != null ? !appVer.equals(event.appVer) : event.appVer != null)
            return false;
        return userId != null ? userId.equals(event.userId) : event.userId == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (valueMapStr != null ? valueMapStr.hashCode() : 0);
        // Standard fold of the long time into an int: the high and low 32-bit halves are XORed,
        // e.g. time 0x200000003 gives 2 ^ 3 = 1.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appVer != null ? appVer.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", appVer='" + appVer + '\'' +
                ", timeFormat='" + timeFormat + '\'' +
                ", valueMapStr='" + valueMapStr + '\'' +
                '}';
    }
}
