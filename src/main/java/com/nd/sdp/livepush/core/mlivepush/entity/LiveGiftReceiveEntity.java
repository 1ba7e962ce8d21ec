/*
 * Maps a page of received gifts with a total count and a list of item entries; unknown JSON fields
 * are skipped.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGiftReceiveEntity extends MarsNetEntity {
    /**
     * Copied from JSON separately from items, so it need not equal the list's size.
     */
    @JsonProperty("count")
    private long count;
    /**
     * Left null if the JSON has no items field.
     */
    @JsonProperty("items")
    private List<LiveGiftReceiveItems> items;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<LiveGiftReceiveItems> getItems() {
        return items;
    }

    public void setItems(List<LiveGiftReceiveItems> items) {
        this.items = items;
    }
}
