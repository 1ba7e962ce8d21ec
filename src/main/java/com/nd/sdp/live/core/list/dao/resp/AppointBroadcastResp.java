package com.nd.sdp.live.core.list.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 预约/取消预约结果：status 为预约后的状态（true 已预约）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointBroadcastResp extends MarsNetEntity {

    @JsonProperty("status")
    private boolean status;

    public AppointBroadcastResp() {
    }

    @JsonIgnore
    public boolean getStatus() {
        return status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
