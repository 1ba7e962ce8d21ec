package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * app应用项
 */
public class MobileAppsItem {

    /**
     * 系统类型
     */
    @JsonProperty("os_type")
    private Integer osType;

    /**
     * 二维码字符串
     */
    @JsonProperty("qr_code")
    private String qrCode;

    /**
     * 编号名称
     */
    @JsonProperty("code_name")
    private String codeName;

    /**
     * 版本
     */
    @JsonProperty("version")
    private String version;

    /**
     * 下载地址
     */
    @JsonProperty("download_addr")
    private String downloadAddr;
}
