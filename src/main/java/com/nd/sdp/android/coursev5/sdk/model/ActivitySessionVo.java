/*
 * Jackson-mapped holder for the session values required to fetch playback information.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 获取播放信息需要token和session
 */
public class ActivitySessionVo implements Serializable {
    @JsonProperty("session_id")
    private String sessionId;

    /**
     * Two distinct JSON keys land in two fields: "vsession" fills session and "v_session" fills
     * vSession, so a response may fill either one, both or neither independently.
     */
    @JsonProperty("vsession")
    private String session;

    @JsonProperty("v_session")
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
