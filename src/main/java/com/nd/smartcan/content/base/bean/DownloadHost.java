package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists set to null are left out of the written JSON instead of appearing as null, because of
 * NON_NULL.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "public",
        "private"
})
public class DownloadHost {

    // public and private are Java keywords, so the fields carry an underscore and the JSON name is
    // given explicitly.
    @JsonProperty("public")
    private List<String> _public = new ArrayList<String>();
    @JsonProperty("private")
    private List<String> _private = new ArrayList<String>();
    // Keys other than public and private are collected here on read and written back on output, so
    // unknown fields survive a round trip.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("public")
    public List<String> getPublic() {
        return _public;
    }

    @JsonProperty("public")
    public void setPublic(List<String> _public) {
        this._public = _public;
    }

    @JsonProperty("private")
    public List<String> getPrivate() {
        return _private;
    }

    @JsonProperty("private")
    public void setPrivate(List<String> _private) {
        this._private = _private;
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
