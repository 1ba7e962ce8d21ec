package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.ReplayEntity;

import java.util.List;

/**
 * 类描述：回看列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayList {
    /**
     * items
     */
    @JsonProperty("items")
    public List<ReplayEntity> items;

    /**
     * total
     */
    @JsonProperty("total")
    public long total;

}
