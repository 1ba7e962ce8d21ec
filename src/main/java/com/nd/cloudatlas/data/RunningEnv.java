/*
 * Holds the app user's runtime state: user id, IP, app version and the current SessionStatus. It
 * converts part of that state to and from JSON. Parsing fills this instance in place and returns
 * it, and the nested session is rebuilt through SessionStatus's own JSON methods.
 */
package com.nd.cloudatlas.data;

import android.text.TextUtils;

import com.nd.cloudatlas.log.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningEnv implements JsonAble {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CURRENT_SESSION = "current_session";
    private static final String KEY_VERSION_NAME = "version_name";

    private String ip;
    private String userId;
    private String appVer;
    /**
     * Volatile, so a session replaced on one thread is seen by readers on other threads without
     * locking.
     */
    private volatile SessionStatus currentSession;

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SessionStatus getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(SessionStatus currentSession) {
        this.currentSession = currentSession;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Null, empty or unparsable text leaves jsonObject null, so the call returns null and this
     * object is left unchanged; parse errors are only logged.
     */
    public RunningEnv createFromJsonString(final String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                LogProxy.e(e.getMessage(), e);
            }
        }

        return createFromJSONObject(jsonObject);
    }

    @Override
    public RunningEnv createFromJSONObject(final JSONObject jsonObject) {
        if (jsonObject != null) {
            userId = jsonObject.optString(KEY_USER_ID, null);
            // optJSONObject yields null when the key is missing or is not an object, and
            // SessionStatus then returns null, so currentSession is cleared rather than kept.
            currentSession = new SessionStatus().createFromJSONObject(jsonObject.optJSONObject(KEY_CURRENT_SESSION));
            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            JSONObject object;
            object = new JSONObject();
            // Only userId and the session are written, not ip or appVer; putOpt drops null values,
            // so an unset user id or session is simply absent from the output.
            object.putOpt(KEY_USER_ID, userId);
            object.putOpt(KEY_CURRENT_SESSION, currentSession == null ? null : currentSession.transformToJSONObject());
            return object;
        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }

        return null;
    }

    @Override
    public String toString() {
        return "RunningEnv{" +
                "userId='" + userId + '\'' +
                ", currentSession=" + currentSession +
                '}';
    }

}
