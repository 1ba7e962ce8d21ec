/*
 * Describes one entry of a Detect list. It is read from JSON into private annotated fields that
 * are exposed only through getters, and it carries two further values, timeout and ping, that come
 * from no annotated key.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DetectItem {
    @JsonProperty("name")
    private String name;

    @JsonProperty("host")
    private String host;

    /**
     * Primitive long, so an absent timestamp reads as 0 rather than null.
     */
    @JsonProperty("update_at")
    private long updateAt;

    @JsonProperty("region_name")
    private String regionName;

    @JsonProperty("location")
    private String location;

    @JsonProperty("create_at")
    private long createAt;

    @JsonProperty("platform")
    private String platform;


    /**
     * Ignored by Jackson and never assigned in this class, so getTimeout returns 0.
     */
    @JsonIgnore
    private long timeout;

    /**
     * Carries no annotation; it starts at 0 and changes only through setPing.
     */
    private float ping;

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLocation() {
        return location;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getPlatform() {
        return platform;
    }

    public long getTimeout() {
        return timeout;
    }

    public float getPing() {
        return ping;
    }

    public void setPing(float ping) {
        this.ping = ping;
    }
}
