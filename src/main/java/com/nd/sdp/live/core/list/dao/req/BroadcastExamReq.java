/*
 * Request entity naming one live broadcast by its string id, sent under the camel-case JSON key
 * "liveId" while the other requests use snake-case keys; it extends MarsNetEntity.
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastExamReq extends MarsNetEntity {

    /**
     * Lets a mapper create the object first and fill the id later through setLiveId.
     */
    public BroadcastExamReq(){

    }

    public BroadcastExamReq(String liveId){
        this.liveId = liveId;
    }

    @JsonProperty("liveId")
    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }
}
