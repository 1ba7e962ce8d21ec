package com.nd.sdp.live.core.list.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 我预约了的直播 bid 列表。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAppointBroadcastResp extends MarsNetEntity {

    @JsonProperty("items")
    private List<String> items;

    public MyAppointBroadcastResp() {
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
