/*
 * Jackson-mapped URL player block, carrying one location string.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UrlPlayerVo implements Serializable {
    @JsonProperty(value = "location")
    private String location;

    public String getLocation() {
        return location;
    }

}
