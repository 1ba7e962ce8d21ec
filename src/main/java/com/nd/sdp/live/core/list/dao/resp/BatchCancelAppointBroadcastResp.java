/*
 * Reply to a batch booking cancellation, read by Jackson into a MarsNetEntity subclass that holds
 * the broadcast ids from the JSON key "bid".
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 取消一个用户多个预约直播的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCancelAppointBroadcastResp extends MarsNetEntity implements Serializable {

    /**
     * Stays null when the reply has no "bid" key.
     */
    @JsonProperty("bid")
    private List<String> bid;


    public void setBid(List<String> bid) {
        this.bid = bid;
    }

    public List<String> getBid() {
        return bid;
    }
}
