/*
 * Maps a single boolean "live" key from JSON. It has a getter but no setter, so Jackson fills the
 * private field through its annotation, and a payload without the key reads as false.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveStateEntity extends MarsNetEntity {
    @JsonProperty("live")
    private boolean live;

    public boolean getLive() {
        return live;
    }
}
