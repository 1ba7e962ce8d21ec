package com.nd.sdp.live.core.list.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 清空观看历史的结果。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveHistroyListAllDeleteResp extends MarsNetEntity {

    @JsonProperty("count")
    private int count;

    public LiveHistroyListAllDeleteResp() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
