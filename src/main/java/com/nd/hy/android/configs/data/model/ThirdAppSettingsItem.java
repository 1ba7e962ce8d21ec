/*
 * Maps one third-party app entry from JSON: a type, a status, an app id and an app key.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 第三方应用设置项
 */
public class ThirdAppSettingsItem {

    /**
     * 类型
     */
    @JsonProperty("type")
    private Integer type;

    /**
     * An Integer wrapper, so an absent key gives null.
     */
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("app_id")
    private String appId;

    @JsonProperty("app_key")
    private String appKey;
}
