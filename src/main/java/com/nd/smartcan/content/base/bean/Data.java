/*
 * Maps a host configuration JSON object made of an expires value, default and proxy HostData
 * entries, and plain and SSL DataHosts. Keys with no declared property are collected in
 * additionalProperties and written back as top-level keys on serialization, so a round trip keeps
 * them. Null members are omitted from output, but expires, being a primitive, is always written.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "default", "proxy", "hosts", "sslHosts", "expires"
} )

public class Data {
    // Primitive, so an absent key reads as 0 and still appears in serialized output.
    @JsonProperty("expires")
    private long expires;

    // Named _default because default is a Java keyword; the annotations on the field and its
    // accessors bind it to the JSON key default.
    @JsonProperty("default")
    private HostData _default;

    @JsonProperty("proxy")
    private HostData proxy;

    @JsonProperty("hosts")
    private DataHosts hosts;

    @JsonProperty("sslHosts")
    private DataHosts sslHosts;

    // Any unmatched key lands here through setAdditionalProperty, where a repeated key overwrites
    // the earlier value; getAdditionalProperties hands out this same map, so callers can change it
    // directly.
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

    @JsonProperty("default")
    public HostData getDefault() {
        return _default;
    }

    @JsonProperty("default")
    public void setDefault(HostData _default) {
        this._default = _default;
    }

    @JsonProperty("proxy")
    public HostData getProxy() {
        return proxy;
    }

    @JsonProperty("proxy")
    public void setProxy(HostData proxy) {
        this.proxy = proxy;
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
