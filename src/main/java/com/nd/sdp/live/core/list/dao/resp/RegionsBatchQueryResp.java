/*
 * Reply to a batch region query, holding a total "count" and ProvinceCity entries under "items" in
 * public fields that are also exposed through getters and setters.
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.list.bean.ProvinceCity;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionsBatchQueryResp extends MarsNetEntity implements Serializable{
    /**
     * Read apart from items and not checked against their size; stays 0 when the key is missing.
     */
    @JsonProperty("count")
    public long count;

    /**
     * Null rather than empty when the key is missing, so callers should check it before iterating.
     */
    @JsonProperty("items")
    public List<ProvinceCity> items;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<ProvinceCity> getItems() {
        return items;
    }

    public void setItems(List<ProvinceCity> items) {
        this.items = items;
    }
}
