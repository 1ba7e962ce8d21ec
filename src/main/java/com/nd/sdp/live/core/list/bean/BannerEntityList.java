/*
 * Maps a paged JSON reply: a count plus a list of BannerEntity items, exposed as public fields.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

/**
 * count is read as a separate number and is not derived from items.size().
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerEntityList extends MarsNetEntity implements Serializable {


    /**
     * count
     */
    @JsonProperty("count")
    public long count;

    /**
     * items
     */
    @JsonProperty("items")
    public List<BannerEntity> items;
}
