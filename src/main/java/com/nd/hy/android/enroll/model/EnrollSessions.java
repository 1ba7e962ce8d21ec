package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 报名表附件上传会话
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollSessions {

    @JsonProperty("session")
    private String session;

    @JsonProperty("path")
    private String path;

    @JsonProperty("server_url")
    private String serverUrl;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
