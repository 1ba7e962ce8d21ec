/*
 * Reply to a batch query of followed anchors: a total "count" and AnchorUser entries under
 * "items", both read by Jackson into public fields that also have getters and setters.
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsBatchQueryResp extends MarsNetEntity implements Serializable{
    /**
     * A primitive long that reads 0 when absent; it is stored apart from items and is not checked
     * against items.size().
     */
    @JsonProperty("count")
    public long count;

    /**
     * Null, not an empty list, when the reply has no "items" key.
     */
    @JsonProperty("items")
    public List<AnchorUser> items;


    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<AnchorUser> getItems() {
        return items;
    }

    public void setItems(List<AnchorUser> items) {
        this.items = items;
    }
}
