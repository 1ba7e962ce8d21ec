package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 预约/取消预约结果：status 为预约后的状态（true 已预约）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointBroadcastResp implements Serializable {

    @JsonProperty("status")
    private boolean status;

    public AppointBroadcastResp() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
