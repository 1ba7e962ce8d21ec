package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * @deprecated 一个配置格式 code 的配置项，使用 {@link ConfigMergeResponse}
 */
@Deprecated
public class ConfigResponse {

    @JsonProperty("response")
    private ConfigFormatCode response;

    @JsonProperty("properties")
    private Map<String, Object> properties;

    public ConfigFormatCode getResponse() {
        return response;
    }

    public void setResponse(ConfigFormatCode response) {
        this.response = response;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
