package com.nd.sdp.networkmonitor.net;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

import java.util.List;

/**
 * The collect server's answer to an upload; dealData keeps the records that the upload carried.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectNetworkResp extends MarsNetEntity {
    @JsonProperty("code")
    private int code;
    @JsonProperty("msg")
    private String msg;
    @JsonIgnore
    private List<NetworkMonitorReqBean> dealData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<NetworkMonitorReqBean> getDealData() {
        return dealData;
    }

    public void setDealData(List<NetworkMonitorReqBean> dealData) {
        this.dealData = dealData;
    }
}
