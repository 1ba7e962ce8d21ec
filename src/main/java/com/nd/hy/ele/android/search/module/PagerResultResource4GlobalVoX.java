/*
 * One page of search results: the count from "total" and the page's Resource4GlobalVo entries from
 * "items". Both stay null when the JSON lacks those keys.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PagerResultResource4GlobalVoX {
    @JsonProperty("total")
    private Integer total;
    @JsonProperty("items")
    private List<Resource4GlobalVo> items;
    //本地是否缓存数据
    private boolean isLocalData = false;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Resource4GlobalVo> getItems() {
        return items;
    }

    public void setItems(List<Resource4GlobalVo> items) {
        this.items = items;
    }
}
