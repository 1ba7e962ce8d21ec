package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：回看历史列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayHistroyList implements Serializable {


    /**
     * count
     */
    @JsonProperty("count")
    public long count;

    /**
     * items
     */
    @JsonProperty("items")
    public List<ReplayEntity> items;
}
