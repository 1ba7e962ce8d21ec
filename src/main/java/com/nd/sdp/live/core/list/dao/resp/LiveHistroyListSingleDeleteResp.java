package com.nd.sdp.live.core.list.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 删除一条观看历史的结果。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveHistroyListSingleDeleteResp extends MarsNetEntity {

    @JsonProperty("id")
    private String id;

    public LiveHistroyListSingleDeleteResp() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
