/*
 * Holds the server-sent settings for the auto-track switch and the upload interval, read either
 * from raw JSON text or from a JSONObject. The two readers use different defaults. When keys are
 * absent, createFromString turns auto-track on and sets the interval to 0. createFromJSONObject
 * instead turns auto-track off and leaves the interval untouched.
 */
package com.nd.cloudatlas.data;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.ExceptionReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ServeConfig implements JsonAble {
    private static final String AUTO_TRACK_ENABLE = "available";
    private static final String UPLOAD_TIME = "upload_time";

    /**
     * auto track 功能开关
     */
    private boolean mAutoTrackEnable = false;

    /**
     * 数据上传时间间隔，毫秒
     */
    private long mIntervalMillis = 12000;

    public ServeConfig() {
    }

    @Override
    public Object createFromJSONObject(final JSONObject jsonObject) {
        if (jsonObject != null) {
            // Only the switch is read here; mIntervalMillis keeps its current value, which is
            // 12000 on a new instance.
            mAutoTrackEnable = jsonObject.optBoolean(AUTO_TRACK_ENABLE, false);
            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The interval is not written, so a round trip through this JSON keeps only the
            // switch.
            jsonObject.putOpt(AUTO_TRACK_ENABLE, mAutoTrackEnable);
        } catch (JSONException e) {
            LogProxy.e("Encode event failed", e);
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ServeConfig that = (ServeConfig) o;

        // Equality looks at the auto-track switch alone, so two configs with different intervals
        // compare equal.
        return mAutoTrackEnable == that.mAutoTrackEnable;

    }

    @Override
    public String toString() {
        return "ServeConfig{" +
                "mAutoTrackEnable='" + mAutoTrackEnable + "" +
                "mIntervalMillis='" + mIntervalMillis + "" +
                '}';
    }

    public boolean isAutoTrackEnable() {
        return mAutoTrackEnable;
    }

    public void setAutoTrackEnable(boolean autoTrackEnable) {
        mAutoTrackEnable = autoTrackEnable;
    }

    public long getIntervalMillis() {
        return mIntervalMillis;
    }

    public static ServeConfig createFromString(String data) {
        ServeConfig serveConfig = null;
        // Null or blank text skips parsing and returns null. Invalid JSON throws before the
        // instance is built, so that path also returns null, after logging and reporting through
        // ExceptionReporter.
        if (null != data && !data.trim().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                serveConfig = new ServeConfig();
                serveConfig.mAutoTrackEnable = jsonObject.optBoolean(AUTO_TRACK_ENABLE, true);
                // A missing upload_time gives 0 here, not the 12000 that a plain constructor sets.
                serveConfig.mIntervalMillis = jsonObject.optLong(UPLOAD_TIME, 0);
            } catch (Exception e) {
                LogProxy.e("Restore data failed", e);
                ExceptionReporter.onSdkException(16);
            }
        }

        return serveConfig;
    }
}
