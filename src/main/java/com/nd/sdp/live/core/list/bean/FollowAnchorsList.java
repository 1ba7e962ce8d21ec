package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.SimpleAnchor;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：关注主播列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowAnchorsList implements Serializable {


    /**
     * items
     */
    @JsonProperty("items")
    public List<SimpleAnchor> items;
    
    /**
     * count
     */
    @JsonProperty("count")
    public long count;	




}
