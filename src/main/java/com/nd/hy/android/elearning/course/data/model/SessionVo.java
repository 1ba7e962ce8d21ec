/*
 * Read-only JSON model: Jackson fills the private session_id field, which is exposed only through
 * getSessionId.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionVo {

    @JsonProperty("session_id")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
