/*
 * Jackson binding for a merged configuration reply: a properties map, a filter_tags map and a ttl
 * count, each read from the JSON key named in its annotation.
 */
package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ConfigMergeResponse {

    @JsonProperty("properties")
    private Map<String, Object> properties;

    @JsonProperty("filter_tags")
    private Map<String,Object> filterTags;

    /**
     * A primitive int, so a reply without ttl leaves it at 0 rather than null.
     */
    @JsonProperty("ttl")
    private int ttl;



    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(Map<String, Object> filterTags) {
        this.filterTags = filterTags;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

}
