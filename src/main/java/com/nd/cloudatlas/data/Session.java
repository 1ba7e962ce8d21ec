/*
 * Models one app session: its start and end times, plus the IP, GPS, network type, battery and
 * free RAM captured at each end. It maps to and from a flat JSONObject, using the KEY_ constants
 * as names. createFromJsonString parses text and delegates to createFromJSONObject, which fills
 * this instance in place. transformToJSONString goes the other way through transformToJSONObject.
 * Equality and hashing rest only on the ids, the register flag and the two times, so sessions that
 * differ only in device readings count as the same.
 */
package com.nd.cloudatlas.data;

import android.text.TextUtils;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.ExceptionReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class Session implements JsonAble {
    public static final String KEY_ID = "id";
    public static final String KEY_USER_ID = "user_id";
	public static final String KEY_APP_VER = "app_ver";
    public static final String KEY_IS_REGISTER = "is_register";
    public static final String KEY_START_TIME = "start";
    public static final String KEY_START_TIME_FORMAT = "startFormat";
    public static final String KEY_END_TIME = "end";
    public static final String KEY_END_TIME_FORMAT = "endFormat";

    // session开始是的参数
    public static final String KEY_IP = "ip";
    public static final String KEY_GPS = "gps";
    public static final String KEY_NETWORK_TYPE = "network_type";
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_REMAIN_RAM = "remain_ram";

    // session结束是的参数
    public static final String KEY_END_IP = "end_ip";
    public static final String KEY_END_GPS = "end_gps";
    public static final String KEY_END_NETWORK_TYPE = "end_network_type";
    public static final String KEY_END_BATTERY = "end_battery";
	public static final String KEY_END_REMAIN_RAM = "end_remain_ram";

    /**
     * Never read from or written to JSON and not part of equals or hashCode; only its getter and
     * setter touch it.
     */
    private long _id;
    private String id;
	private String userId;
    private String appVer;
    /**
     * Kept as an int; a missing is_register key reads as 0.
     */
    private int isRegister;
    /**
     * Start and end are raw longs; startFormat and endFormat are separate strings carried
     * alongside them and are not derived from them in this class.
     */
    private long start;
    private long end;
    private String startFormat;
    private String endFormat;
	private String ip;
    private String endIp;
	private String gps;
    private String endGps;
    private String networkType;
    private String endNetworkType;
	/**
	 * Both battery values read as 0 when absent from JSON, so a stored 0 looks the same as a
	 * missing reading.
	 */
	private int battery;
    private int endBattery;
    private String remainRam;
    private String endRemainRam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getStartFormat() {
        return startFormat;
    }

    public void setStartFormat(String startFormat) {
        this.startFormat = startFormat;
    }

    public String getEndFormat() {
        return endFormat;
    }

    public void setEndFormat(String endFormat) {
        this.endFormat = endFormat;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getEndIp() {
        return endIp;
    }

    public void setEndIp(String endIp) {
        this.endIp = endIp;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getEndGps() {
        return endGps;
    }

    public void setEndGps(String endGps) {
        this.endGps = endGps;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getEndNetworkType() {
        return endNetworkType;
    }

    public void setEndNetworkType(String endNetworkType) {
        this.endNetworkType = endNetworkType;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getEndBattery() {
        return endBattery;
    }

    public void setEndBattery(int endBattery) {
        this.endBattery = endBattery;
    }

    public String getRemainRam() {
        return remainRam;
    }

    public void setRemainRam(String remainRam) {
        this.remainRam = remainRam;
    }

    public String getEndRemainRam() {
        return endRemainRam;
    }

    public void setEndRemainRam(String endRemainRam) {
        this.endRemainRam = endRemainRam;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public Session createFromJSONObject(final JSONObject jsonObject) {
        // A null object returns null and leaves every field untouched. Otherwise every field is
        // overwritten, so keys absent from the JSON reset strings to null and numbers to 0 instead
        // of keeping earlier values.
        if (jsonObject != null) {
            id = jsonObject.optString(KEY_ID, null);
            isRegister = jsonObject.optInt(KEY_IS_REGISTER, 0);
            userId = jsonObject.optString(KEY_USER_ID, null);
			appVer = jsonObject.optString(KEY_APP_VER, null);
            // optLong without a fallback gives 0 for a missing or non-numeric start or end.
            start = jsonObject.optLong(KEY_START_TIME);
            end = jsonObject.optLong(KEY_END_TIME);
            startFormat = jsonObject.optString(KEY_START_TIME_FORMAT, null);
            endFormat = jsonObject.optString(KEY_END_TIME_FORMAT, null);
            ip = jsonObject.optString(KEY_IP, null);
            endIp = jsonObject.optString(KEY_END_IP, null);
            gps = jsonObject.optString(KEY_GPS, null);
            endGps = jsonObject.optString(KEY_END_GPS, null);
            networkType = jsonObject.optString(KEY_NETWORK_TYPE, null);
            endNetworkType = jsonObject.optString(KEY_END_NETWORK_TYPE, null);
            battery = jsonObject.optInt(KEY_BATTERY, 0);
            endBattery = jsonObject.optInt(KEY_END_BATTERY, 0);
            remainRam = jsonObject.optString(KEY_REMAIN_RAM, null);
            endRemainRam = jsonObject.optString(KEY_END_REMAIN_RAM, null);

            return this;
        }

        return null;
    }

    /**
     * Null, empty or unparsable text ends with a null object, so this returns null; a parse error
     * is only logged, while an encode failure below is also reported.
     */
    public Session createFromJsonString(final String jsonString) {
        JSONObject object = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                object = new JSONObject(jsonString);
            } catch (JSONException e) {
                LogProxy.e("Decode session failed", e);
            }
        }

        return createFromJSONObject(object);
    }

    @Override
    public JSONObject transformToJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // putOpt skips null values, so unset string fields are left out of the JSON; the int
            // and long fields are always written, as 0 when unset.
            jsonObject.putOpt(KEY_ID, id);
            jsonObject.putOpt(KEY_IS_REGISTER, isRegister);
            jsonObject.putOpt(KEY_USER_ID, userId);
			jsonObject.putOpt(KEY_APP_VER, appVer);
            jsonObject.putOpt(KEY_START_TIME, start);
            jsonObject.putOpt(KEY_END_TIME, end);
            jsonObject.putOpt(KEY_START_TIME_FORMAT, startFormat);
            jsonObject.putOpt(KEY_END_TIME_FORMAT, endFormat);
            jsonObject.putOpt(KEY_IP, ip);
            jsonObject.putOpt(KEY_END_IP, endIp);
            jsonObject.putOpt(KEY_GPS, gps);
            jsonObject.putOpt(KEY_END_GPS, endGps);
            jsonObject.putOpt(KEY_NETWORK_TYPE, networkType);
            jsonObject.putOpt(KEY_END_NETWORK_TYPE, endNetworkType);
            jsonObject.putOpt(KEY_BATTERY, battery);
            jsonObject.putOpt(KEY_END_BATTERY, endBattery);
            jsonObject.putOpt(KEY_REMAIN_RAM, remainRam);
            jsonObject.putOpt(KEY_END_REMAIN_RAM, endRemainRam);
        } catch (JSONException e) {
            LogProxy.e("Encode session failed", e);
            ExceptionReporter.onSdkException(18);
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Returns null whenever transformToJSONObject does, so callers must handle null as well as
     * JSON text.
     */
    public String transformToJSONString() {
        JSONObject object = transformToJSONObject();
        return object != null ? object.toString() : null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to a Session.
        if (!(o instanceof Session)) {
            return false;
        }

        final Session session = (Session) o;

        if (isRegister != session.isRegister) {
            return false;
        }
        if (start != session.start) {
            return false;
        }
        if (end != session.end) {
            return false;
        }
        // Each string comparison treats two nulls as equal and a null against a non-null as
        // different.
        if (id != null ? !id.equals(session.id) : session.id != null) {
            return false;
        }
		if (userId != null ? !userId.equals(session.userId) : session.userId != null) {
            return false;
        }
        return appVer != null ? appVer.equals(session.appVer) : session.appVer == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal sessions always share a hash.
        int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appVer != null ? appVer.hashCode() : 0);
        result = 31 * result + isRegister;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves. For start =
        // 4294967301, which is 2^32 + 5, the halves are 1 and 5, giving 4.
        result = 31 * result + (int) (start ^ (start >>> 32));
        result = 31 * result + (int) (end ^ (end >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Start, end and _id are left out; only the formatted time strings appear.
        return "Session{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
				", appVer='" + appVer + '\'' +
                ", isRegister=" + isRegister +
                ", startFormat='" + startFormat + '\'' +
                ", endFormat='" + endFormat + '\'' +
                ", ip='" + ip + '\'' +
                ", endIp='" + endIp + '\'' +
                ", gps='" + gps + '\'' +
                ", endGps='" + endGps + '\'' +
                ", networkType='" + networkType + '\'' +
                ", endNetworkType='" + endNetworkType + '\'' +
                ", battery=" + battery +
                ", endBattery=" + endBattery +
                ", remainRam='" + remainRam + '\'' +
                ", endRemainRam='" + endRemainRam + '\'' +
                '}';
    }
}
