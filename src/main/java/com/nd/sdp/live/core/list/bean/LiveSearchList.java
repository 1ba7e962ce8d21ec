/*
 * Maps a search reply into a separate count and a list of LiveSearchBean entries, both public
 * fields.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 类描述：聚合搜索列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSearchList  {

    @JsonProperty("count")
    public long count;

    @JsonProperty("items")
    public List<LiveSearchBean> items;
}
