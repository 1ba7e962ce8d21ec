package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 查询这些直播里我预约了哪些。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAppointBroadcastReq implements Serializable {

    @JsonProperty("bids")
    private List<String> bids;

    public MyAppointBroadcastReq() {
    }

    public MyAppointBroadcastReq(List<String> bids) {
        this.bids = bids;
    }

    public List<String> getBids() {
        return bids;
    }

    public void setBids(List<String> bids) {
        this.bids = bids;
    }
}
