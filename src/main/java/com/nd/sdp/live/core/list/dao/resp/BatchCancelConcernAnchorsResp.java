/*
 * Reply to a batch unfollow that carries anchor ids under "anchor_id"; the no-argument constructor
 * lets Jackson create it before filling the field.
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCancelConcernAnchorsResp extends MarsNetEntity {

    public BatchCancelConcernAnchorsResp(){

    }

    /**
     * Lets the reply be built in code from a known id list, kept by reference.
     */
    public BatchCancelConcernAnchorsResp(List<Long> anchor_id){
        this.anchor_id = anchor_id;
    }

    /**
     * Left null when the reply omits "anchor_id".
     */
    @JsonProperty("anchor_id")
    private List<Long> anchor_id;


    public void setAnchor_id(List<Long> anchor_id) {
        this.anchor_id = anchor_id;
    }

    public List<Long> getAnchor_id() {
        return anchor_id;
    }
}
