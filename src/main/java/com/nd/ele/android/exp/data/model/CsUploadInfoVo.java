/*
 * Carries upload service details read from JSON: a service id and name, a path and a server URL,
 * exposed only through getters.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CsUploadInfoVo {

    @JsonProperty("service_id")
    private String serviceId;

    @JsonProperty("service_name")
    private String serviceName;

    /**
     * The doubled parentheses form a plain parenthesized expression and still bind the key path.
     */
    @JsonProperty(("path"))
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
