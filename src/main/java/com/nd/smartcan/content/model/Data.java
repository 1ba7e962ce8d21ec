package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of a host answer: the hosts, the SSL hosts and how long they are valid, in seconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "expires", "hosts", "sslHosts"
})
public class Data {
    @JsonProperty("expires")
    private long expires;

    @JsonProperty("hosts")
    private DataHosts hosts;

    @JsonProperty("sslHosts")
    private DataHosts sslHosts;

    // Holds unrecognised keys; the any-getter writes them back beside the mapped ones.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("expires")
    public long getExpires() {
        return expires;
    }

    @JsonProperty("expires")
    public void setExpires(long expires) {
        this.expires = expires;
    }

    @JsonProperty("hosts")
    public DataHosts getHosts() {
        return hosts;
    }

    @JsonProperty("hosts")
    public void setHosts(DataHosts hosts) {
        this.hosts = hosts;
    }

    @JsonProperty("sslHosts")
    public DataHosts getSslHosts() {
        return sslHosts;
    }

    @JsonProperty("sslHosts")
    public void setSslHosts(DataHosts sslHosts) {
        this.sslHosts = sslHosts;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
