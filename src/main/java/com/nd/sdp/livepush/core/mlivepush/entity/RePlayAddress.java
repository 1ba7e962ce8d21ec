/*
 * A replay address read from JSON, holding a name, a url and an id. It has getters only, so
 * Jackson writes the private fields through their annotations.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RePlayAddress extends MarsNetEntity {
    @JsonProperty("name")
    private  String name;
    @JsonProperty("url")
    private  String url;
    @JsonProperty("address_id")
    private  String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
