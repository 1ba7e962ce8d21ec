package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户填写的报名表: 各项编码到值
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnrollForm implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("user_enroll_id")
    private String userEnrollId;

    @JsonProperty("settings")
    private Map<String, Object> settings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserEnrollId() {
        return userEnrollId;
    }

    public void setUserEnrollId(String userEnrollId) {
        this.userEnrollId = userEnrollId;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, Object> settings) {
        this.settings = settings;
    }
}
