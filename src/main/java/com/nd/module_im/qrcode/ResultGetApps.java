package com.nd.module_im.qrcode;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 二维码登录时获取的应用信息（GET /api/channels/{channelId}/apps）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetApps implements Serializable {

    /**
     * 是否出错，出错时message为错误信息
     */
    @JsonProperty("errno")
    private boolean errno;

    @JsonProperty("message")
    private String message;

    /**
     * 要登录的应用的名称
     */
    @JsonProperty("app_name")
    private String app_name;

    public boolean isErrno() {
        return errno;
    }

    public void setErrno(boolean errno) {
        this.errno = errno;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
