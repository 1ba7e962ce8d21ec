package com.nd.sdp.networkmonitor.networkchange.qc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * Answer of the quality server's /api/ip: the public ip this device is seen from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetIPResp extends MarsNetEntity {
    @JsonProperty("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetIPResp{data='" + data + "'}";
    }
}
