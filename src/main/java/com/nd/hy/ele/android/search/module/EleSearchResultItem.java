package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 一种资源类型的搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleSearchResultItem implements Serializable {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<EleSearchItem> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<EleSearchItem> getItems() {
        return items;
    }

    public void setItems(List<EleSearchItem> items) {
        this.items = items;
    }
}
