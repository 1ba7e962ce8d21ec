/*
 * Request body listing numeric anchor ids under the JSON key "anchor_id" for a batch cancel of
 * follows; the no-argument constructor lets a mapper build it empty and fill it through
 * setAnchor_id.
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCancelConcernAnchorsReq implements Serializable {

    public BatchCancelConcernAnchorsReq(){

    }

    /**
     * Keeps the given list reference without copying.
     */
    public BatchCancelConcernAnchorsReq(List<Long> anchor_id){
        this.anchor_id = anchor_id;
    }

    @JsonProperty("anchor_id")
    private List<Long> anchor_id;


    public void setAnchor_id(List<Long> anchor_id) {
        this.anchor_id = anchor_id;
    }

    public List<Long> getAnchor_id() {
        return anchor_id;
    }
}
