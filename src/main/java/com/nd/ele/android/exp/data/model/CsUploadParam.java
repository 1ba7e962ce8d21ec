/*
 * Upload parameters read from JSON. They hold the same service, path and server fields as
 * CsUploadInfoVo, plus a session string and a bypass flag. The class is Serializable, so it can be
 * passed in serialized form.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CsUploadParam implements Serializable {

    @JsonProperty("service_id")
    private String serviceId;
    @JsonProperty("service_name")
    private String serviceName;
    @JsonProperty("path")
    private String path;
    @JsonProperty("server_url")
    private String serverUrl;
    @JsonProperty("session")
    private String session;
    /**
     * A missing bypass_enable key leaves this false, the primitive default.
     */
    @JsonProperty("bypass_enable")
    private boolean bypassEnable;

    public String getPath() {
        return path;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSession() {
        return session;
    }

    public boolean getBypassEnable() {
        return bypassEnable;
    }
}
