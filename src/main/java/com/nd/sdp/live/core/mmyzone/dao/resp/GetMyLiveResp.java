/*
 * Holds one page of the user's related broadcasts, reading items and count with unknown keys
 * ignored; the presenter casts items to ArrayList and compares its size with the page size of 10.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMyLiveResp extends MarsNetEntity implements Serializable {
    @JsonProperty("items")
    private List<VideoLiveBroadcast> items;
    /**
     * Primitive long, so a missing count key leaves 0.
     */
    @JsonProperty("count")
    private long count;

    public List<VideoLiveBroadcast> getItems() {
        return items;
    }

    public void setItems(List<VideoLiveBroadcast> items) {
        this.items = items;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
