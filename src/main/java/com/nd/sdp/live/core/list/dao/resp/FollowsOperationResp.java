/*
 * Reply to a single follow operation that returns the one anchor id it acted on, from the JSON key
 * "anchor_id".
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsOperationResp extends MarsNetEntity implements Serializable {

    /**
     * Primitive long, so an absent key leaves it at 0.
     */
    @JsonProperty("anchor_id")
    private long anchor_id;

    public long getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(long anchor_id) {
        this.anchor_id = anchor_id;
    }
}
