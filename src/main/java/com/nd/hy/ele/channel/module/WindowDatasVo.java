/*
 * One page of WindowData items from JSON, with the "total" count and an idKey that has no JSON
 * annotation. It implements IDynamicData and Serializable.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class WindowDatasVo implements IDynamicData, Serializable {

    public String idKey;
    @JsonProperty("items")
    private List<WindowData> items;
    @JsonProperty("total")
    private int              total;

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public List<WindowData> getItems() {
        return items;
    }

    public void setItems(List<WindowData> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
