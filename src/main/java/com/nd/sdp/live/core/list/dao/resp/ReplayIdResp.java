/*
 * Reply that returns one replay id as a string from the JSON key "replay_id", stored in a public
 * field also reachable through its getter and setter.
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayIdResp extends MarsNetEntity implements Serializable {
    /**
     * Stays null when the reply carries no "replay_id".
     */
    @JsonProperty("replay_id")
    public String replay_id;

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getReplay_id() {
        return replay_id;
    }

}
