/*
 * Maps a paged reply into a total count and a list of ReplaySegment items. The fields are public
 * and also have plain getters and setters that touch the same storage.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.ReplaySegment;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：回看分段列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplaySegmentList implements Serializable {

    /**
     * total
     */
    @JsonProperty("total")
    public long total;

    /**
     * items
     */
    @JsonProperty("items")
    public List<ReplaySegment> items;

    /**
     * total comes from the reply and is not computed from items, so it can differ from
     * items.size().
     */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes to it show in this bean; it is
     * null if the key was absent.
     */
    public List<ReplaySegment> getItems() {
        return items;
    }

    public void setItems(List<ReplaySegment> items) {
        this.items = items;
    }
}
