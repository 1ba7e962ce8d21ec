package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.mlivepush.entity.BroadcastReport;
import java.io.Serializable;

/**
 * 直播结束后的数据报告。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastReportResp extends MarsNetEntity {

    @JsonProperty("broadcast_report")
    private BroadcastReport broadcast_report;

    public BroadcastReportResp() {
    }

    public BroadcastReport getBroadcast_report() {
        return broadcast_report;
    }

    public void setBroadcast_report(BroadcastReport broadcast_report) {
        this.broadcast_report = broadcast_report;
    }
}
