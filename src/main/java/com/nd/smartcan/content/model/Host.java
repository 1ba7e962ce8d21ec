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
 * The content service host answer, with the cache fields the download host DAO adds: the cache key and the expiry and update times in milliseconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data", "host_key", "expire_at", "update_at"
})
public class Host {
    @JsonProperty("data")
    private Data data;

    @JsonProperty("host_key")
    private String host_key;

    @JsonProperty("expire_at")
    private long expire_at;

    @JsonProperty("update_at")
    private long update_at;

    // Holds unrecognised keys; the any-getter writes them back beside the mapped ones.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("data")
    public Data getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(Data data) {
        this.data = data;
    }

    @JsonProperty("host_key")
    public String getHost_key() {
        return host_key;
    }

    @JsonProperty("host_key")
    public void setHost_key(String host_key) {
        this.host_key = host_key;
    }

    @JsonProperty("expire_at")
    public long getExpire_at() {
        return expire_at;
    }

    @JsonProperty("expire_at")
    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }

    @JsonProperty("update_at")
    public long getUpdate_at() {
        return update_at;
    }

    @JsonProperty("update_at")
    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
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
