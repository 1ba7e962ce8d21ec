package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 频道资源搜索条件 (POST body)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceFind implements Serializable {

    @JsonProperty("channel_id")
    private String channelId;

    @JsonProperty("resource_name")
    private String resourceName;

    @JsonProperty("page_no")
    private int pageNumber;

    @JsonProperty("page_size")
    private int pageSize;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
