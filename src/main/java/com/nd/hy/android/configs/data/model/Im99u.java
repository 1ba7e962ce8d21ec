package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * im帐号
 */
public class Im99u {

    /**
     * 用户名
     */
    @JsonProperty("user_name")
    private String userName;

    /**
     * 密码
     */
    @JsonProperty("password")
    private String password;

    /**
     * app_id
     */
    @JsonProperty("app_id")
    private String appId;
}
