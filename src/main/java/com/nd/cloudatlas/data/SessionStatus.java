/*
 * Records one login or logout event for a session: which session, which status, which user, which
 * app version, when, and the device readings at that moment. It maps to and from JSON keyed by the
 * KEY_ constants. RunningEnv keeps one of these as its current session and rebuilds it through
 * createFromJSONObject. The copy constructor duplicates every field, so the copy can be changed
 * without affecting its source. Equality uses the ids, the status, the register flag and the time,
 * not the device readings.
 */
package com.nd.cloudatlas.data;

import com.nd.cloudatlas.log.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionStatus implements JsonAble<SessionStatus> {
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_SESSION_STATUS = "session_status";
    public static final String KEY_APP_VER = "app_ver";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_REGISTER = "is_register";
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_FORMAT = "time_format";
    public static final String KEY_IP = "ip";
    public static final String KEY_GPS = "gps";
    public static final String KEY_NETWORK_TYPE = "network_type";
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_REMAIN_RAM = "remain_ram";

    /**
     * The only two status codes defined here; a missing session_status key reads as 0, which is
     * STATUS_LOGIN.
     */
    public static final int STATUS_LOGIN = 0;
    public static final int STATUS_LOGOUT = 1;

    /**
     * Copied by the copy constructor but never written to JSON or compared in equals.
     */
    private long _id;
    private String sessionId;
    private int sessionStatus;
    private String userId;
    private String appVer;
    private int isRegister;
    /**
     * Raw timestamp; timeFormat is a separate string and is not derived from it in this class.
     */
    private long time;
    private String timeFormat;
    private String ip;
    private String gps;
    private String networkType;
    private int battery;
    private String remainRam;

    public SessionStatus(){

    }

    /**
     * The argument must be non-null or this throws NullPointerException. Every field, including
     * _id, is copied, and since each is a primitive or an immutable String, the copy shares no
     * mutable state with its source.
     */
    public SessionStatus(SessionStatus sessionStatus) {
        _id = sessionStatus._id;
        this.sessionId = sessionStatus.sessionId;
        this.sessionStatus = sessionStatus.sessionStatus;
        this.userId = sessionStatus.userId;
        this.appVer = sessionStatus.appVer;
        this.isRegister = sessionStatus.isRegister;
        this.time = sessionStatus.time;
        this.timeFormat = sessionStatus.timeFormat;
        this.ip = sessionStatus.ip;
        this.gps = sessionStatus.gps;
        this.networkType = sessionStatus.networkType;
        this.battery = sessionStatus.battery;
        this.remainRam = sessionStatus.remainRam;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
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

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getRemainRam() {
        return remainRam;
    }

    public void setRemainRam(String remainRam) {
        this.remainRam = remainRam;
    }

    @Override
    public SessionStatus createFromJSONObject(final JSONObject jsonObject) {
        // A null object returns null without touching any field. Otherwise every field is
        // overwritten, so missing strings become null and missing numbers become 0.
        if (jsonObject != null) {
            sessionId = jsonObject.optString(KEY_SESSION_ID, null);
            sessionStatus = jsonObject.optInt(KEY_SESSION_STATUS, 0);
            isRegister = jsonObject.optInt(KEY_IS_REGISTER, 0);
            userId = jsonObject.optString(KEY_USER_ID, null);
            appVer = jsonObject.optString(KEY_APP_VER, null);
            // optLong with no fallback yields 0 for a missing or non-numeric time.
            time = jsonObject.optLong(KEY_TIME);
            timeFormat = jsonObject.optString(KEY_TIME_FORMAT, null);
            ip = jsonObject.optString(KEY_IP, null);
            gps = jsonObject.optString(KEY_GPS, null);
            networkType = jsonObject.optString(KEY_NETWORK_TYPE, null);
            battery = jsonObject.optInt(KEY_BATTERY, 0);
            remainRam = jsonObject.optString(KEY_REMAIN_RAM, null);
            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {

        try {
            final JSONObject jsonObject = new JSONObject();
            // putOpt drops null strings, so unset text fields are absent from the output; the
            // numeric fields are always present.
            jsonObject.putOpt(KEY_SESSION_ID, sessionId);
            jsonObject.putOpt(KEY_SESSION_STATUS, sessionStatus);
            jsonObject.putOpt(KEY_IS_REGISTER, isRegister);
            jsonObject.putOpt(KEY_USER_ID, userId);
            jsonObject.putOpt(KEY_APP_VER, appVer);
            jsonObject.putOpt(KEY_TIME, time);
            jsonObject.putOpt(KEY_TIME_FORMAT, timeFormat);
            jsonObject.putOpt(KEY_IP, ip);
            jsonObject.putOpt(KEY_GPS, gps);
            jsonObject.putOpt(KEY_NETWORK_TYPE, networkType);
            jsonObject.putOpt(KEY_BATTERY, battery);
            jsonObject.putOpt(KEY_REMAIN_RAM, remainRam);
            return jsonObject;
        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }

        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Two events are equal when status, register flag, time, sessionId, userId and appVer all
        // match; timeFormat, _id and the device readings are ignored.
        if (!(o instanceof SessionStatus)) {
            return false;
        }

        final SessionStatus that = (SessionStatus) o;

        if (sessionStatus != that.sessionStatus) {
            return false;
        }
        if (isRegister != that.isRegister) {
            return false;
        }
        if (time != that.time) {
            return false;
        }
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) {
            return false;
        }
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) {
            return false;
        }
        return appVer != null ? appVer.equals(that.appVer) : that.appVer == null;

    }

    @Override
    public int hashCode() {
        // Built from the same six fields that equals checks, so equal objects always hash alike.
        int result = sessionId != null ? sessionId.hashCode() : 0;
        result = 31 * result + sessionStatus;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appVer != null ? appVer.hashCode() : 0);
        result = 31 * result + isRegister;
        // XORs the high and low 32 bits of time: a time of 0 contributes 0, and 2^32 + 5
        // contributes 4.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // _id and the raw time are omitted; the formatted time string is shown instead.
        return "SessionStatus{" +
                "sessionId='" + sessionId + '\'' +
                ", sessionStatus=" + sessionStatus +
                ", userId='" + userId + '\'' +
                ", appVer='" + appVer + '\'' +
                ", isRegister=" + isRegister +
                ", timeFormat='" + timeFormat + '\'' +
                ", ip='" + ip + '\'' +
                ", gps='" + gps + '\'' +
                ", networkType='" + networkType + '\'' +
                ", battery=" + battery +
                ", remainRam='" + remainRam + '\'' +
                '}';
    }
}
