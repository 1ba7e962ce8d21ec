/*
 * Session details for progress reporting: session, path and service_name. There are no setters, so
 * only Jackson fills these private fields, through their annotations.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 客户端 播放器上报进度所用的session对象
 */

public class CsSessionVo {

    @JsonProperty("session")
    private String session;

    @JsonProperty("path")
    private String path;

    @JsonProperty("service_name")
    private String serviceName;

    public String getPath() {
        return path;
    }

    public String getSession() {
        return session;
    }

    public String getServiceName() {
        return serviceName;
    }

}
