/*
 * Read-only carrier for the parameters a file upload needs: a service id, a service name, a path
 * and a server URL. It has no setters, so the JSON mapper fills the private fields directly
 * through their @JsonProperty snake_case names.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 文件上传所需参数
 *
 */
public class CsUploadInfoVo {
    @JsonProperty("service_id")
    private String serviceId;

    @JsonProperty("service_name")
    private String serviceName;

    @JsonProperty("path")
    private String path;

    @JsonProperty("server_url")
    private String serverUrl;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPath() {
        return path;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
