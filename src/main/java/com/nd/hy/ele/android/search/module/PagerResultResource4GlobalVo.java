package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 全局资源搜索分页: the page's resources and the total count
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultResource4GlobalVo implements Serializable {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<Resource4GlobalVo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Raw: the search providers hand the page on as their List&lt;Object&gt; of cards
     */
    public List getItems() {
        return items;
    }

    public void setItems(List<Resource4GlobalVo> items) {
        this.items = items;
    }
}
