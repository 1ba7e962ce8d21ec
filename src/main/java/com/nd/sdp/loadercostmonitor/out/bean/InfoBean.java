package com.nd.sdp.loadercostmonitor.out.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a boot-time benchmark was taken: app and system versions, device and user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InfoBean {
    @JsonProperty("app_version")
    private String app_version;
    @JsonProperty("build_version")
    private String build_version;
    @JsonProperty("system_version")
    private String system_version;
    @JsonProperty("model")
    private String model;
    @JsonProperty("uid")
    private String uid;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
