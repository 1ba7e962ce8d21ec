package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 应用下载引导设置
 */
public class AppGuideSetting {

    /**
     * 状态
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 指南标题
     */
    @JsonProperty("app_name")
    private String appName;

    /**
     * 指南logo
     */
    @JsonProperty("logo_url")
    private String logoUrl;

    /**
     * app下载地址
     */
    @JsonProperty("download_guide")
    private String downloadGuide;

    /**
     * 跳转客户端协议
     */
    @JsonProperty("jump_protocol_url")
    private String jumpProtocolUrl;

    /**
     * 客户端吊起失败展示
     */
    @JsonProperty("close_support")
    private Integer closeSupport;
}
