/*
 * Reply to a batch follow operation that carries the anchor ids from the JSON key "anchor_id".
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsBatchOperationResp extends MarsNetEntity implements Serializable {

    /**
     * A raw List, so Jackson fills it with its default types, such as Integer or Long for JSON
     * numbers depending on their size.
     */
    @JsonProperty("anchor_id")
    private List anchor_id;

    public List getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(List anchor_id) {
        this.anchor_id = anchor_id;
    }
}
