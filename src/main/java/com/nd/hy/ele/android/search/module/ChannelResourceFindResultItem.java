package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 频道资源分页: the page's resources and the total count
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceFindResultItem implements Serializable {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<ChannelResourceItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ChannelResourceItem> getItems() {
        return items;
    }

    public void setItems(List<ChannelResourceItem> items) {
        this.items = items;
    }
}
