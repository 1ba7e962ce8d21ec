/*
 * Request body carrying anchor ids for a batch follow operation under the JSON key "anchor_id".
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsBatchOperationReq implements Serializable {

    /**
     * The parameter is a raw List, so the compiler does not check that its elements are Long;
     * getAnchor_id returns whatever list was passed.
     */
    public FollowsBatchOperationReq(List anchor_id){
        this.anchor_id = anchor_id;
    }

    @JsonProperty("anchor_id")
    private List<Long> anchor_id;

    public List<Long> getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(List<Long> anchor_id) {
        this.anchor_id = anchor_id;
    }
}
