/*
 * Jackson-mapped holder for an activity session's identifiers.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ActivitySessionVo implements Serializable {
    @JsonProperty(value = "session_id")
    private String sessionId;
    /**
     * Two distinct JSON keys, "vsession" and "v_session", map to two separate fields. Each is read
     * and written on its own.
     */
    @JsonProperty(value = "vsession")
    private String session;
    @JsonProperty(value = "v_session")
    private String vSession;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setvSession(String vSession) {
        this.vSession = vSession;
    }

    public String getvSession() {
        return vSession;
    }

}
