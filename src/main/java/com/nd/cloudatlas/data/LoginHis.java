/*
 * Records one login or logout: when it happened, its type, the user, the provider and the session
 * it belongs to, with conversion to and from a flat JSONObject. CollectedData groups these records
 * by the session id stored here. Equality and hashing use time, type, user, provider and session
 * id, leaving out the formatted time and the row id.
 */
package com.nd.cloudatlas.data;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginHis implements JsonAble {

    private long _id;

    /**
     * Starts at 0, and timeFormat stays null until setTime is called, since only that setter
     * derives the text.
     */
    private long time = 0;

    private String timeFormat;

    /**
     * TYPE_LOGIN or TYPE_LOGOUT; JSON without a type key reads as 0, which is TYPE_LOGIN.
     */
    private int type;

    private String userId;

    private String provider;

    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_FORMAT = "timeFormat";
    public static final String KEY_TYPE = "type";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_PROVIDER = "provider";
    public static final String KEY_SESSION_ID = "session_id";

    private String sessionId;

    public static final int TYPE_LOGIN = 0;//登录
    public static final int TYPE_LOGOUT = 1;//登出

    public static final String DEFAULT_PROVIDER = "cloud_atlas";

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        this.timeFormat = TimeUtil.format(this.time);
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public LoginHis createFromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            time = jsonObject.optLong(KEY_TIME);
            timeFormat = jsonObject.optString(KEY_TIME_FORMAT, null);
            type = jsonObject.optInt(KEY_TYPE);
            userId = jsonObject.optString(KEY_USER_ID, null);
            provider = jsonObject.optString(KEY_PROVIDER, null);
            sessionId = jsonObject.optString(KEY_SESSION_ID, null);
            return this;
        }
        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            final JSONObject result = new JSONObject();
            // putOpt omits null strings while time and type are always written, so a record read
            // back from this output has the same fields that equals compares.
            result.putOpt(KEY_TIME, time);
            result.putOpt(KEY_TIME_FORMAT, timeFormat);
            result.putOpt(KEY_TYPE, type);
            result.putOpt(KEY_USER_ID, userId);
            result.putOpt(KEY_PROVIDER, provider);
            result.putOpt(KEY_SESSION_ID, sessionId);
            return result;
        } catch (JSONException e) {
            // Logged and turned into a null result.
            LogProxy.e("Encode user info failed", e);
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The getClass check makes other types unequal; LoginHis is final, so no subclass can
        // reach this comparison.
        if (other == null || getClass() != other.getClass()) return false;

        LoginHis loginHis = (LoginHis) other;

        if (time != loginHis.time) return false;
        if (type != loginHis.type) return false;
        if (userId != null ? !userId.equals(loginHis.userId) : loginHis.userId != null)
            return false;
        if (provider != null ? !provider.equals(loginHis.provider) : loginHis.provider != null)
            return false;
        return sessionId != null ? sessionId.equals(loginHis.sessionId) : loginHis.sessionId == null;

    }

    @Override
    public int hashCode() {
        // Starts from the folded long time (high half XOR low half), then mixes in the other
        // equality fields with the multiplier 31.
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + type;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginHis{" +
                "provider='" + provider + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userId='" + userId + '\'' +
                ", type=" + type +
                ", timeFormat='" + timeFormat + '\'' +
                '}';
    }
}
