package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 删除观看历史中的若干条。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveHistroyListSingleDeleteReq implements Serializable {

    @JsonProperty("ids")
    private List<String> ids;

    public LiveHistroyListSingleDeleteReq() {
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
