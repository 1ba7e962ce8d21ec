/*
 * Request body that cancels several of one user's broadcast bookings at once, sending the
 * broadcast ids as a string list under the JSON key "bid".
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 取消一个用户多个的预约直播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCancelAppointBroadcastReq implements Serializable {

    /**
     * Stores the given list by reference, not as a copy.
     */
    public BatchCancelAppointBroadcastReq(List<String> bid){
        this.bid = bid;
    }

    @JsonProperty("bid")
    private List<String> bid;

    public void setBid(List<String> bid) {
        this.bid = bid;
    }

    public List<String> getBid() {
        return bid;
    }
}
