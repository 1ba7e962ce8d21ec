/*
 * Request body for booking a broadcast or withdrawing a booking, reduced to one numeric "status"
 * field.
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 预约直播，或取消预约请求
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointBroadcastReq implements Serializable {
    /**
     * Maps the flag to the wire code: true (book) sets status 0, false (cancel) sets status 1.
     */
    public AppointBroadcastReq(boolean appoint){

        if(appoint){
            status = 0;
        }else{
            status = 1;
        }
    }

    @JsonProperty("status")
    private long status;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
