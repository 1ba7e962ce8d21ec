package com.nd.sdp.live.core.play.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 入座/观看心跳结果：hid 为本次观看记录 id。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSeatResp extends MarsNetEntity {

    @JsonProperty("hid")
    private String hid;

    public LiveSeatResp() {
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }
}
