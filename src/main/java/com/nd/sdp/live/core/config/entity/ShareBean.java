/*
 * Holds share settings bound from JSON: the app name, the logo link and the replacement text for
 * the enter button in the invitation line. Unknown keys are ignored, absent keys leave a field
 * null, and the getters and setters pass values through without checks.
 */
package com.nd.sdp.live.core.config.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 分享Api
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareBean implements Serializable {
    // 打码后应用的名称
    @JsonProperty("app_name")
    private String app_name;

    // 打码后应用logo的链接
    @JsonProperty("logo_url")
    private String logo_url;

    // 打码后"app_name邀请您参加本次直播"中"进入"字体的替
    @JsonProperty("button_name")
    private String button_name;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }
}
