package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一个频道的搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceFindResult implements Serializable {

    @JsonProperty("channel_id")
    private String channelId;

    @JsonProperty("channel_name")
    private String channelName;

    @JsonProperty("item")
    private ChannelResourceFindResultItem item;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public ChannelResourceFindResultItem getItem() {
        return item;
    }

    public void setItem(ChannelResourceFindResultItem item) {
        this.item = item;
    }
}
